// Stand-in for Minecraft's Player: inventory, open menu, spectator flag, drops.
package net.minecraft.world.entity.player;

import java.util.UUID;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends Entity {
    private final Inventory inventory = new Inventory(this);
    public AbstractContainerMenu f_36096_;
    public boolean spectator;

    protected Player(Level level, UUID uuid) {
        super(null, level);
        this.uuid = uuid;
    }

    public Inventory m_150109_() { return inventory; }
    public boolean m_5833_() { return spectator; }
    /**
     * Only lists the stack; Minecraft's spawns an item entity.
     */
    public void m_36176_(ItemStack stack, boolean traceItem) { m_9236_().dropped.add(stack); }
}
