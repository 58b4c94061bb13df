package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

/** Stand-in for Minecraft's Items: the vanilla item the mod uses, registered as the game does. */
public final class Items {

    public static final Item BOWL = Registry.register(BuiltInRegistries.ITEM, Identifier.withDefaultNamespace("bowl"), new Item(new Item.Properties()));

    private Items() {}
}
