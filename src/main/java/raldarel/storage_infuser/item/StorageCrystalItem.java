/*
 * An item that carries a fixed slot count, a level string and an ender flag, all set at
 * construction. Events matches getSlots against a stack's stored slot count to pick the menu
 * title.
 */
package raldarel.storage_infuser.item;

import net.minecraft.world.item.Item;

public class StorageCrystalItem extends Item {
    private final int slots;
    private final String level;
    private final boolean isEnder;

    public StorageCrystalItem(Properties properties, int slots, String level, boolean isEnder) {
        super(properties);
        this.slots = slots;
        this.level = level;
        this.isEnder = isEnder;
    }

    public int getSlots() { return slots; }
    public String getLevel() { return level; }
    public boolean isEnder() { return isEnder; }
}
