/*
 * On the client only, ties the storage menu type to StorageScreen, so a storage menu opened by the
 * server is shown with that screen.
 */
package raldarel.storage_infuser.neoforge.client;

import raldarel.storage_infuser.Storage_infuser;
import raldarel.storage_infuser.client.menu.StorageScreen;
import raldarel.storage_infuser.registry.ModRegistry;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

@EventBusSubscriber(modid = Storage_infuser.MOD_ID, value = Dist.CLIENT)
public class Storage_infuserNeoForgeClient {

    @SubscribeEvent
    public static void onRegisterMenuScreens(RegisterMenuScreensEvent event) {
        // The menu type must already be registered when this event fires. The lambda passes the
        // client-side menu, player inventory and title straight to the screen.
        event.register(ModRegistry.STORAGE_MENU.get(),
                (menu, inventory, title) -> new StorageScreen(menu, inventory, title));
    }
}
