// Stand-in for Minecraft's Item: a minecraft: path and a stack size.
package net.minecraft.world.item;

import net.minecraft.network.chat.Component;

public record Item(String path, int m_41459_) {
    public Component m_41466_() { return Component.m_237115_("item.minecraft." + path); }
    public ItemStack m_7968_() { return new ItemStack(this); }
}
