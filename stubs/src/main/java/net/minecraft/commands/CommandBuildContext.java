package net.minecraft.commands;

/** Stand-in for Minecraft's CommandBuildContext: the registries that command arguments look into. */
public interface CommandBuildContext {}
