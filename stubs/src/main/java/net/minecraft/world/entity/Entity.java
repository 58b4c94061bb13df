package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.world.level.Level;

/** Stand-in for Minecraft's Entity: its type, level, id and position. */
public abstract class Entity {

    private final EntityType<?> type;
    private final Level level;
    private final UUID uuid = UUID.randomUUID();
    private double x;
    private double y;
    private double z;

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public EntityType<?> getType() {
        return type;
    }

    public Level level() {
        return level;
    }

    public UUID getUUID() {
        return uuid;
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    /**
     * Always the type's height, whereas Minecraft's follows the entity's current dimensions, which
     * can change with pose.
     */
    public float getBbHeight() {
        return type.getHeight();
    }
}
