// Plain stand-in for Minecraft, not served here.
package net.minecraft.world.item;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.UnaryOperator;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.component.CustomData;

@SuppressWarnings("unchecked")
public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);

    /** Item id, count, damage and custom data; an empty stack is an empty compound, a broken entry an error. */
    public static final Codec<ItemStack> OPTIONAL_CODEC = new Codec<>() {
        @Override
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, ItemStack stack) {
            CompoundTag tag = new CompoundTag();
            if (!stack.isEmpty()) {
                tag.putString("id", BuiltInRegistries.ITEM.getKey(stack.item).toString());
                tag.putInt("count", stack.count);
                tag.putInt("damage", stack.damage);
                tag.put("custom_data", stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag());
            }
            // The ops are ignored and a CompoundTag is always returned; Minecraft encodes through
            // the given ops.
            return DataResult.success((T) tag);
        }

        @Override
        public <T> DataResult<ItemStack> parse(DynamicOps<T> ops, T input) {
            if (!(input instanceof CompoundTag tag)) return DataResult.error("Not a compound: " + input);
            if (tag.isEmpty()) return DataResult.success(EMPTY);
            Item item = tag.getString("id").map(id -> BuiltInRegistries.ITEM.getValue(Identifier.parse(id))).orElse(null);
            int count = tag.getInt("count").orElse(0);
            // A missing count is an error here; Minecraft's codec defaults it to 1 and allows 1 to
            // 99.
            if (item == null || count <= 0) return DataResult.error("Not a valid item stack: " + tag);
            ItemStack stack = new ItemStack(item, count);
            stack.damage = tag.getInt("damage").orElse(0);
            tag.getCompound("custom_data").filter(data -> !data.isEmpty()).ifPresent(data -> stack.set(DataComponents.CUSTOM_DATA, CustomData.of(data)));
            return DataResult.success(stack);
        }
    };

    private final Item item;
    private int count;
    private int damage;
    private final Map<DataComponents.Type<?>, Object> components = new HashMap<>();

    public ItemStack(Item item) { this(item, 1); }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    /**
     * Gives null for EMPTY here; Minecraft gives air for any empty stack.
     */
    public Item getItem() { return item; }
    public boolean isEmpty() { return item == null || count <= 0; }
    public int getCount() { return count; }
    public void setCount(int count) { this.count = count; }
    public void shrink(int amount) { count -= amount; }

    public ItemStack split(int amount) {
        ItemStack part = copy();
        part.count = Math.min(amount, count);
        shrink(part.count);
        return part;
    }

    public ItemStack copy() {
        if (isEmpty()) return EMPTY;
        ItemStack copy = new ItemStack(item, count);
        copy.damage = damage;
        copy.components.putAll(components);
        return copy;
    }

    public int getMaxStackSize() { return item.maxStackSize; }
    /**
     * Damage is not checked here; Minecraft treats a damaged damageable stack as unstackable.
     */
    public boolean isStackable() { return getMaxStackSize() > 1; }

    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
        return a.item == b.item && a.damage == b.damage && a.components.equals(b.components);
    }

    public Component getHoverName() {
        return getOrDefault(DataComponents.CUSTOM_NAME, Component.translatable(item.getDescriptionId()));
    }

    public <T> T get(DataComponents.Type<T> type) { return (T) components.get(type); }

    public <T> T getOrDefault(DataComponents.Type<T> type, T fallback) {
        T value = get(type);
        return value != null ? value : fallback;
    }

    public <T> T set(DataComponents.Type<T> type, T value) { return (T) components.put(type, value); }

    public <T> T remove(DataComponents.Type<T> type) { return (T) components.remove(type); }

    public <T> T update(DataComponents.Type<T> type, T fallback, UnaryOperator<T> updater) {
        return set(type, updater.apply(getOrDefault(type, fallback)));
    }

    public int getDamageValue() { return damage; }
    public int getMaxDamage() { return item.maxDamage; }
    public boolean isDamageableItem() { return !isEmpty() && item.maxDamage > 0; }

    public void hurtAndBreak(int amount, ServerLevel level, ServerPlayer player, Consumer<Item> onBroken) {
        // Level and player are unused, so there is no Unbreaking roll and creative players' items
        // wear too, unlike Minecraft.
        applyDamage(amount, onBroken);
    }

    public void hurtAndBreak(int amount, LivingEntity entity, EquipmentSlot slot) {
        // The break's sound and particles are the renderer's, which is not rebuilt.
        applyDamage(amount, broken -> { });
    }

    /** Adds the damage; at max damage the stack breaks: it empties and onBroken gets its item. */
    private void applyDamage(int amount, Consumer<Item> onBroken) {
        if (!isDamageableItem()) return;
        // Not clamped here; Minecraft keeps damage between 0 and the max.
        damage += amount;
        if (damage >= getMaxDamage()) {
            shrink(1);
            onBroken.accept(item);
        }
    }

    @Override
    public String toString() { return isEmpty() ? "empty" : count + " " + BuiltInRegistries.ITEM.getKey(item); }
}
