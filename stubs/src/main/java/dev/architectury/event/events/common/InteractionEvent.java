// Plain stand-in for Architectury API, not served here.
package dev.architectury.event.events.common;

import dev.architectury.event.Event;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;

public interface InteractionEvent {
    /** A player uses the item in a hand; the first listener that does not PASS decides. */
    Event<RightClickItem> RIGHT_CLICK_ITEM = new Event<>(listeners -> (player, hand) -> {
        for (RightClickItem listener : listeners) {
            InteractionResult result = listener.click(player, hand);
            if (result != InteractionResult.PASS) return result;
        }
        return InteractionResult.PASS;
    });

    interface RightClickItem { InteractionResult click(Player player, InteractionHand hand); }
}
