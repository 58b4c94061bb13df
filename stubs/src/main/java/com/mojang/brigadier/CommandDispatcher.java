package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Brigadier's CommandDispatcher: walks the registered command trees one space-separated
 * word at a time, skipping nodes the source may not use, and runs the command of the last node.
 */
public class CommandDispatcher<S> {

    private final List<ArgumentBuilder<S, ?>> roots = new ArrayList<>();

    public void register(LiteralArgumentBuilder<S> command) {
        roots.add(command);
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        List<ArgumentBuilder<S, ?>> children = roots;
        ArgumentBuilder<S, ?> node = null;
        Map<String, Object> arguments = new HashMap<>();
        // Splits on runs of spaces and reads word by word, so a quoted or greedy string argument
        // cannot span several words as in Brigadier.
        for (String word : input.strip().split(" +")) {
            node = null;
            // The first child in registration order that parses wins, unlike Brigadier, which
            // weighs every matching child.
            for (ArgumentBuilder<S, ?> child : children) {
                Object value = child.getRequirement().test(source) ? child.parse(word) : null;
                if (value != null) {
                    node = child;
                    arguments.put(child.getName(), value);
                    break;
                }
            }
            if (node == null) {
                break;
            }
            children = node.getArguments();
        }
        if (node == null || node.getCommand() == null) {
            throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        }
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }
}
