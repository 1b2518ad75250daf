/*
 * Client screen that lets a player browse requestable items in a 9 by 5 scrolling grid, filter
 * them with a search box, pick an amount and send the request to the server. Typing in the search
 * box rebuilds visibleItems from the Forge item registry and clamps scrollRow. Clicking a grid
 * cell sets selected and a default amount, and the plus and minus buttons step amount within 1 and
 * maxAmount(). updateButtons() ties these together: the request button is enabled only while the
 * carried trade items cover tradeCost(), which is the amount rounded up to quarter-stack units.
 * The grid is drawn and hit-tested by hand rather than through menu slots.
 */
package dev.solrenia.santasrequests.client.screen;

import dev.solrenia.santasrequests.menu.SantaRequestMenu;
import dev.solrenia.santasrequests.network.SantaNetwork;
import dev.solrenia.santasrequests.network.SubmitRequestPacket;
import dev.solrenia.santasrequests.service.RequestableItems;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.ForgeRegistries;

public final class SantaRequestScreen extends AbstractContainerScreen<SantaRequestMenu> {
    /**
     * The click, tooltip and drawing code all derive cell positions from COLUMNS, ROWS and SLOT,
     * so these values change together.
     */
    private static final int COLUMNS = 9;
    private static final int ROWS = 5;
    private static final int SLOT = 20;
    private final List<Item> visibleItems = new ArrayList<>();
    private EditBox search;
    private Button minus;
    private Button plus;
    private Button confirm;
    /**
     * Null until a grid cell is clicked; the amount, cost and button logic all treat null as no
     * selection.
     */
    private Item selected;
    private int amount = 1;
    /**
     * Index of the first grid row shown; multiplied by COLUMNS it gives the first visible item
     * index.
     */
    private int scrollRow;

    public SantaRequestScreen(SantaRequestMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        // The background fill in m_7286_ uses these two fields for its 276 by 224 outer rectangle.
        f_97726_ = 276;
        f_97727_ = 224;
        f_97731_ = 10_000;
    }

    @Override protected void m_7856_() {
        super.m_7856_();
        // Widgets are placed relative to f_97735_ and f_97736_, read after super.m_7856_() has
        // run.
        search = new EditBox(f_96547_, f_97735_ + 12, f_97736_ + 25, 180, 18, Component.m_237115_("screen.santas_requests.search"));
        search.m_257771_(Component.m_237115_("screen.santas_requests.search"));
        search.m_94199_(60);
        // Each edit scrolls back to the top before rebuilding, so a shorter result list never
        // opens on a scrolled-off row.
        search.m_94151_(value -> {
            scrollRow = 0;
            rebuildItems();
        });
        m_142416_(search);
        minus = m_142416_(Button.m_253074_(Component.m_237113_("−"), button -> changeAmount(-1))
                .m_252987_(f_97735_ + 198, f_97736_ + 25, 22, 18).m_253136_());
        plus = m_142416_(Button.m_253074_(Component.m_237113_("+"), button -> changeAmount(1))
                .m_252987_(f_97735_ + 242, f_97736_ + 25, 22, 18).m_253136_());
        confirm = m_142416_(Button.m_253074_(Component.m_237115_("screen.santas_requests.request"), button -> submit())
                .m_252987_(f_97735_ + 166, f_97736_ + 190, 98, 20).m_253136_());
        // Fills the grid before the first draw, then sets the initial button states with nothing
        // selected.
        rebuildItems();
        updateButtons();
    }

    /**
     * Keeps each registered item that RequestableItems accepts and whose display name or registry
     * id contains the query, then sorts by display name ignoring case.
     */
    private void rebuildItems() {
        // Guards against a call made before the box exists; an empty query keeps every requestable
        // item.
        String query = search == null ? "" : search.m_94155_().toLowerCase(Locale.ROOT).trim();
        visibleItems.clear();
        ForgeRegistries.ITEMS.getValues().stream()
                .filter(RequestableItems::isRequestable)
                .filter(item -> {
                    ResourceLocation id = ForgeRegistries.ITEMS.getKey(item);
                    String name = item.m_41466_().getString().toLowerCase(Locale.ROOT);
                    return query.isEmpty()
                            || name.contains(query)
                            || (id != null && id.toString().toLowerCase(Locale.ROOT).contains(query));
                })
                .sorted(Comparator.comparing(item -> item.m_41466_().getString(), String.CASE_INSENSITIVE_ORDER))
                .forEach(visibleItems::add);
        // The list may have shrunk, so scrollRow is pulled back into range.
        clampScroll();
    }

    private void changeAmount(int direction) {
        if (selected == null) return;
        // Clamped to 1..maxAmount(); for example, plus at amount 128 with a limit of 128 leaves it
        // at 128.
        amount = Math.max(1, Math.min(maxAmount(), amount + direction));
        updateButtons();
    }

    private int maxAmount() {
        // Quarter-stack size times the per-order cap from maxCookies(), for example 16 × 8 = 128.
        return selected == null ? 1 : RequestableItems.quarterStack(selected) * f_97732_.maxCookies();
    }

    private int tradeCost() {
        if (selected == null) return 0;
        int quarter = RequestableItems.quarterStack(selected);
        // Ceiling division: amount 17 with quarter 16 gives (17 + 15) / 16 = 2 trade units.
        return (amount + quarter - 1) / quarter;
    }

    /** Enables the amount and request buttons from the selection and the cookies and milk buckets carried. */
    private void updateButtons() {
        // The buttons are built in m_7856_, so earlier calls have nothing to update.
        if (minus == null) return;
        minus.f_93623_ = selected != null && amount > 1;
        plus.f_93623_ = selected != null && amount < maxAmount();
        // Both trade item counts are summed, so any mix of the two pays; with no client player the
        // count is 0.
        int tradeItems = f_96541_ != null && f_96541_.f_91074_ != null
                ? f_96541_.f_91074_.m_150109_().m_18947_(Items.f_42572_)
                + f_96541_.f_91074_.m_150109_().m_18947_(Items.f_42455_) : 0;
        confirm.f_93623_ = selected != null && tradeItems >= tradeCost();
    }

    private void submit() {
        if (selected == null) return;
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(selected);
        // Sends the registry id and amount; the screen stays open after sending.
        if (id != null) SantaNetwork.CHANNEL.sendToServer(new SubmitRequestPacket(id, amount));
    }

    @Override public void m_181908_() {
        super.m_181908_();
        search.m_94120_();
        // Runs on every call, so the request button follows inventory changes while the screen is
        // open.
        updateButtons();
    }

    @Override public boolean m_6375_(double mouseX, double mouseY, int button) {
        int gridX = f_97735_ + 12;
        int gridY = f_97736_ + 53;
        // Cell math example: a click 45 px right and 25 px down of the grid origin gives column 2,
        // row 1 and index (scrollRow + 1) × 9 + 2.
        if (mouseX >= gridX && mouseX < gridX + COLUMNS * SLOT
                && mouseY >= gridY && mouseY < gridY + ROWS * SLOT) {
            int column = (int) (mouseX - gridX) / SLOT;
            int row = (int) (mouseY - gridY) / SLOT;
            int index = (scrollRow + row) * COLUMNS + column;
            if (index >= 0 && index < visibleItems.size()) {
                selected = visibleItems.get(index);
                // A new selection starts at one quarter stack, at least 1 and at most maxAmount().
                amount = Math.min(Math.max(1, RequestableItems.quarterStack(selected)), maxAmount());
                updateButtons();
                return true;
            }
        }
        // Clicks on empty cells or outside the grid fall through to the base handler.
        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override public boolean m_6050_(double mouseX, double mouseY, double delta) {
        // Rows beyond the five visible: 50 items fill (50 + 8) / 9 = 6 rows, so maxRows is 1.
        int maxRows = Math.max(0, (visibleItems.size() + COLUMNS - 1) / COLUMNS - ROWS);
        if (maxRows > 0) {
            // A positive delta moves one row toward the top and a negative one toward the bottom.
            scrollRow = Math.max(0, Math.min(maxRows, scrollRow - (int) Math.signum(delta)));
            return true;
        }
        // When every item already fits, the scroll is not consumed here.
        return super.m_6050_(mouseX, mouseY, delta);
    }

    private void clampScroll() {
        int maxRows = Math.max(0, (visibleItems.size() + COLUMNS - 1) / COLUMNS - ROWS);
        // Same row limit as scrolling, applied after the list changes.
        scrollRow = Math.max(0, Math.min(maxRows, scrollRow));
    }

    @Override public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        m_280273_(graphics);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        // Tooltips are drawn last, through the override below, so they sit above the grid.
        m_280072_(graphics, mouseX, mouseY);
    }

    @Override protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        // Outer frame, inset panel and the dark well behind the grid are drawn in that order, each
        // over the previous one.
        graphics.m_280509_(f_97735_, f_97736_, f_97735_ + f_97726_, f_97736_ + f_97727_, 0xEE16241F);
        graphics.m_280509_(f_97735_ + 3, f_97736_ + 3, f_97735_ + f_97726_ - 3, f_97736_ + f_97727_ - 3, 0xFF263E34);
        graphics.m_280509_(f_97735_ + 8, f_97736_ + 48, f_97735_ + 196, f_97736_ + 158, 0xFF14231D);
        // All 45 cells are drawn even past the end of the list, so the grid keeps its shape; only
        // filled cells get an item icon.
        int start = scrollRow * COLUMNS;
        for (int row = 0; row < ROWS; row++) {
            for (int column = 0; column < COLUMNS; column++) {
                int x = f_97735_ + 12 + column * SLOT;
                int y = f_97736_ + 53 + row * SLOT;
                int index = start + row * COLUMNS + column;
                // The selected item's cell gets the gold border, matched by item identity.
                int color = index < visibleItems.size() && visibleItems.get(index) == selected ? 0xFFB88A3B : 0xFF355347;
                graphics.m_280509_(x - 1, y - 1, x + 18, y + 18, color);
                graphics.m_280509_(x, y, x + 17, y + 17, 0xFF20362D);
                if (index < visibleItems.size())
                    graphics.m_280480_(new ItemStack(visibleItems.get(index)), x + 1, y + 1);
            }
        }
        // Shows a prompt until something is selected, then the amount, item name and trade cost.
        Component selection = selected == null
                ? Component.m_237115_("screen.santas_requests.choose")
                : Component.m_237110_("screen.santas_requests.selection", amount,
                new ItemStack(selected).m_41786_(), tradeCost());
        graphics.m_280614_(f_96547_, selection, f_97735_ + 12, f_97736_ + 167, 0xFFF4E8CC, false);
        // Counts are read on every draw and show 0 without a client player.
        int cookies = f_96541_ != null && f_96541_.f_91074_ != null
                ? f_96541_.f_91074_.m_150109_().m_18947_(Items.f_42572_) : 0;
        graphics.m_280480_(new ItemStack(Items.f_42572_), f_97735_ + 12, f_97736_ + 190);
        graphics.m_280614_(f_96547_, Component.m_237110_("screen.santas_requests.trade_count", cookies),
                f_97735_ + 32, f_97736_ + 195, 0xFFE9D7B4, false);
        int milkBuckets = f_96541_ != null && f_96541_.f_91074_ != null
                ? f_96541_.f_91074_.m_150109_().m_18947_(Items.f_42455_) : 0;
        graphics.m_280480_(new ItemStack(Items.f_42455_), f_97735_ + 82, f_97736_ + 190);
        graphics.m_280614_(f_96547_, Component.m_237110_("screen.santas_requests.trade_count", milkBuckets),
                f_97735_ + 102, f_97736_ + 195, 0xFFE9D7B4, false);
        if (selected != null) {
            // Drawn at x 232, between the minus button ending at 220 and the plus button starting
            // at 242.
            graphics.m_280137_(f_96547_, Integer.toString(amount), f_97735_ + 232, f_97736_ + 30, 0xFFFFFFFF);
        }
    }

    @Override protected void m_280003_(GuiGraphics graphics, int mouseX, int mouseY) {
        // Drawn at 12, 9 with no f_97735_ or f_97736_ offset, unlike the rest of this screen.
        graphics.m_280614_(f_96547_, f_96539_, 12, 9, 0xFFF7DFA8, false);
    }

    /**
     * Adds item tooltips for the custom grid, whose entries are not menu slots.
     */
    @Override protected void m_280072_(GuiGraphics graphics, int mouseX, int mouseY) {
        super.m_280072_(graphics, mouseX, mouseY);
        int gridX = f_97735_ + 12;
        int gridY = f_97736_ + 53;
        if (mouseX >= gridX && mouseX < gridX + COLUMNS * SLOT
                && mouseY >= gridY && mouseY < gridY + ROWS * SLOT) {
            // The same cell math as the click handler, applied in integer pixels.
            int index = (scrollRow + (mouseY - gridY) / SLOT) * COLUMNS + (mouseX - gridX) / SLOT;
            if (index >= 0 && index < visibleItems.size()) {
                graphics.m_280153_(f_96547_, new ItemStack(visibleItems.get(index)), mouseX, mouseY);
            }
        }
    }
}
