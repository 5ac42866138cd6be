/*
 * Holds the mod ID and runs start-up. It loads the config from disk first, then registers items,
 * menus, creative tabs and the right-click event handler.
 */
package raldarel.storage_infuser;

import raldarel.storage_infuser.config.StorageInfuserConfig;
import raldarel.storage_infuser.events.Events;
import raldarel.storage_infuser.registry.ModRegistry;

public final class Storage_infuser {
    public static final String MOD_ID = "storage_infuser";
    public static void init() {
        StorageInfuserConfig.load(); // Disk se data load karega

        ModRegistry.ITEMS.register();
        ModRegistry.MENUS.register();
        ModRegistry.TABS.register();
        Events.register();
    }
}
