// Stand-in for the Bukkit 1.8 server (CraftBukkit), written for EarthQuakeRpg from its calls.
package standin;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

/** A player's open view. For the player's own CRAFTING view a null top gives the 2x2 grid, a null bottom the player's inventory. */
public class StandInView extends InventoryView {
    private final HumanEntity player;
    private final Inventory top, bottom;
    private final InventoryType type;

    public StandInView(HumanEntity player, Inventory top, Inventory bottom, InventoryType type) {
        this.player = player;
        this.type = type;
        this.top = top != null ? top : new StandInCraftingInventory(InventoryType.CRAFTING);
        this.bottom = bottom != null ? bottom : player.getInventory();
    }

    public Inventory getTopInventory() { return top; }
    public Inventory getBottomInventory() { return bottom; }
    public HumanEntity getPlayer() { return player; }
    public InventoryType getType() { return type; }
}
