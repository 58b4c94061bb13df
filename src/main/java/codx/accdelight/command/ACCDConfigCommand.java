/*
 * Adds an operator-only command tree under the mod id. The bare config node lists each setting as
 * "name = value" and returns how many there are. A setting word followed by a value word finds the
 * setting, passes the text to ConfigHolder.set and reports the new value or the accepted range. An
 * unknown name or a refused value sends a failure message and returns 0 instead of throwing.
 */
package codx.accdelight.command;

import codx.accdelight.AlexsCavesContinuedDelightMod;
import codx.accdelight.config.ConfigHolder;
import codx.codxlib.api.settings.CodxSettings;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;

/**
 * {@code /accdelight config} lists the settings; {@code /accdelight config <setting> <value>} changes
 * one, writes the file and bakes it at once. Operators only.
 */
public final class ACCDConfigCommand {

    private ACCDConfigCommand() {}

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // Permission level 2 gates the whole tree, so a level-1 source cannot even list; the
        // setting node has no command of its own, so it runs only with a value after it.
        dispatcher.register(Commands.literal(AlexsCavesContinuedDelightMod.MOD_ID)
                .requires(source -> source.hasPermission(2))
                .then(Commands.literal("config")
                        .executes(ACCDConfigCommand::list)
                        .then(Commands.argument("setting", StringArgumentType.word())
                                .then(Commands.argument("value", StringArgumentType.word())
                                        .executes(ACCDConfigCommand::set)))));
    }

    private static int list(CommandContext<CommandSourceStack> context) {
        for (CodxSettings.Value<?> value : ConfigHolder.SETTINGS.values()) {
            // False keeps this listing from being broadcast to other operators, unlike the change
            // message in set.
            context.getSource().sendSuccess(() -> Component.literal(value.name() + " = " + value.get()), false);
        }
        return ConfigHolder.SETTINGS.values().size();
    }

    private static int set(CommandContext<CommandSourceStack> context) {
        String name = StringArgumentType.getString(context, "setting");
        CodxSettings.Value<?> value = ConfigHolder.SETTINGS.find(name);
        if (value == null) {
            context.getSource().sendFailure(Component.literal("Unknown setting '" + name + "'."));
            return 0;
        }
        // ConfigHolder.set saves and bakes only after the value accepts the text, so a refused
        // value leaves both the file and the game unchanged.
        if (!ConfigHolder.set(value, StringArgumentType.getString(context, "value"))) {
            // The range comes from the setting, e.g. "extraMeatDropMax must be a whole number from
            // 1 to 16."
            context.getSource().sendFailure(Component.literal(name + " must be " + value.range() + "."));
            return 0;
        }
        context.getSource().sendSuccess(() -> Component.literal(name + " is now " + value.get()), true);
        return 1;
    }
}
