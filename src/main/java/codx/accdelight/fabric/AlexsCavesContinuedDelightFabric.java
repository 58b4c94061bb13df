/*
 * Fabric initializer that loads the config, registers every item in ModItems table order and then
 * the creative tab, and hooks the config command into command registration. After each living
 * entity dies it asks Butchery.roll for an extra stack and spawns it at the body. commonInit runs
 * last, after all of this registration is set up.
 */
package codx.accdelight.fabric;

import codx.accdelight.AlexsCavesContinuedDelightMod;
import codx.accdelight.command.ACCDConfigCommand;
import codx.accdelight.compat.Ids;
import codx.accdelight.config.ConfigHolder;
import codx.accdelight.item.ModItems;
import codx.accdelight.loot.Butchery;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class AlexsCavesContinuedDelightFabric implements ModInitializer {

    @Override
    public void onInitialize() {
        ConfigHolder.load();
        // define builds each item once and caches it, so the creative tab's later define calls
        // return these same registered instances.
        for (String path : ModItems.paths()) {
            Registry.register(BuiltInRegistries.ITEM, Ids.of(path), ModItems.define(path));
        }
        Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB, Ids.of(ModItems.TAB), ModItems.tab());
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) ->
                ACCDConfigCommand.register(dispatcher));
        ServerLivingEntityEvents.AFTER_DEATH.register((entity, damageSource) -> {
            ItemStack stack = Butchery.roll(entity);
            // A null stack means this death yields no extra cut.
            if (stack == null) {
                return;
            }
            Level level = entity.level();
            // Placed at half the bounding-box height so the drop appears from the middle of the
            // body rather than at its feet.
            ItemEntity drop = new ItemEntity(level, entity.getX(), entity.getY() + entity.getBbHeight() * 0.5D, entity.getZ(), stack);
            drop.setDefaultPickUpDelay();
            level.addFreshEntity(drop);
        });
        AlexsCavesContinuedDelightMod.commonInit();
    }
}
