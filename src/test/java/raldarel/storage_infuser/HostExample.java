package raldarel.storage_infuser;

import dev.architectury.event.events.common.InteractionEvent;
import dev.architectury.platform.Platform;

import raldarel.storage_infuser.client.menu.StorageScreen;
import raldarel.storage_infuser.menu.StorageMenu;
import raldarel.storage_infuser.neoforge.Storage_infuserNeoForge;
import raldarel.storage_infuser.neoforge.client.Storage_infuserNeoForgeClient;
import raldarel.storage_infuser.registry.ModRegistry;

import java.io.File;
import java.io.IOException;
import javax.imageio.ImageIO;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AnvilMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

/** The host's part: loads the mod as NeoForge does, then plays one short session (the tests load it here too). */
public class HostExample {
    private static boolean loaded;

    /** Once, as NeoForge does: constructs the @Mod class, then posts RegisterMenuScreensEvent to the client subscriber. */
    public static synchronized void load() {
        if (loaded) return;
        loaded = true;
        new Storage_infuserNeoForge();
        IEventBus modBus = BusBuilder.builder().build();
        modBus.register(Storage_infuserNeoForgeClient.class);
        modBus.post(new RegisterMenuScreensEvent());
    }

    /** An anvil holding both stacks, its result worked out. */
    public static AnvilMenu anvil(Player player, ItemStack base, ItemStack addition) {
        AnvilMenu anvil = new AnvilMenu(1, player.getInventory());
        anvil.getSlot(0).set(base);
        anvil.getSlot(1).set(addition);
        return anvil;
    }

    /** The player uses the stack in the main hand, crouching or not; the game fires the right-click event. */
    public static InteractionResult use(Player player, ItemStack stack, boolean crouching) {
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        player.setShiftKeyDown(crouching);
        return InteractionEvent.RIGHT_CLICK_ITEM.invoker().click(player, InteractionHand.MAIN_HAND);
    }

    /** The client's side of the open menu, built from the data the server wrote, and its screen. */
    public static StorageScreen clientScreen(ServerPlayer server) {
        Player client = new Player(new Level());
        StorageMenu menu = ModRegistry.STORAGE_MENU.get().create(server.containerMenu.containerId, client.getInventory(), server.menuData);
        StorageScreen screen = (StorageScreen) MenuScreens.getConstructor(ModRegistry.STORAGE_MENU.get()).create(menu, client.getInventory(), server.menuTitle);
        screen.width = 200;
        screen.height = 220;
        return screen;
    }

    public static void main(String[] args) throws IOException {
        load();
        ServerLevel level = new ServerLevel();
        ServerPlayer player = new ServerPlayer(level);
        player.experienceLevel = 30;
        System.out.println("Creative tab: " + ModRegistry.TAB.get().getDisplayItems().stream().map(stack -> stack.getHoverName().getString()).toList());

        AnvilMenu anvil = anvil(player, new ItemStack(Items.DIAMOND_SWORD), new ItemStack(ModRegistry.IRON_CRYSTAL.get(), 2));
        ItemStack sword = anvil.getSlot(2).getItem();
        System.out.println("Anvil, diamond sword + 2 iron crystals: " + sword.getHoverName().getString() + " " + sword.get(DataComponents.CUSTOM_DATA).copyTag()
                + ", lore \"" + sword.get(DataComponents.LORE).lines().get(0).getString() + "\", cost " + anvil.cost.get());
        anvil.getSlot(2).onTake(player, sword);
        System.out.println("Taken: levels left " + player.experienceLevel + ", crystals left " + anvil.getSlot(1).getItem());

        InteractionResult result = use(player, sword, true);
        StorageMenu menu = (StorageMenu) player.containerMenu;
        System.out.println("Crouch-use: " + result + ", damage " + sword.getDamageValue() + "/" + sword.getMaxDamage()
                + ", menu \"" + player.menuTitle.getString() + "\", " + menu.slotsCount + " slots");

        player.getInventory().setItem(0, new ItemStack(Items.OAK_LOG, 32));
        menu.quickMoveStack(player, menu.slotsCount + 27);
        System.out.println("32 oak logs moved in from the hotbar: " + sword.get(DataComponents.CUSTOM_DATA).copyTag());

        // The client gets the tool as the server wrote it when the menu opened, so the storage is opened again.
        use(player, sword, true);
        StorageScreen screen = clientScreen(player);
        GuiGraphics graphics = new GuiGraphics(screen.width, screen.height);
        screen.render(graphics, 0, 0, 0);
        File png = Platform.getGameFolder().resolve("storage_screen.png").toFile();
        ImageIO.write(graphics.image, "png", png);
        System.out.println("Client menu: " + screen.getMenu().slotsCount + " slots, slot 0 holds " + screen.getMenu().getSlot(0).getItem() + "; screen: " + png);
    }
}
