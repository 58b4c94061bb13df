package net.minecraft.world.level.gamerules;

/** Stand-in for Minecraft's GameRule: a rule and its default value. */
public record GameRule<T>(T defaultValue) {}
