package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;

/** Stand-in for Minecraft's Level: keeps its side, game time, random source and the entities added to it. */
public abstract class Level {

    private final boolean clientSide;
    private final RandomSource random = RandomSource.create();
    private final List<Entity> entities = new ArrayList<>();
    private long gameTime;

    protected Level(boolean clientSide) {
        this.clientSide = clientSide;
    }

    public boolean isClientSide() {
        return clientSide;
    }

    public RandomSource getRandom() {
        return random;
    }

    public long getGameTime() {
        return gameTime;
    }

    /** Stand-in only: the game advances this by ticking. */
    public void setGameTime(long gameTime) {
        this.gameTime = gameTime;
    }

    public boolean addFreshEntity(Entity entity) {
        return entities.add(entity);
    }

    public Iterable<Entity> getAllEntities() {
        return entities;
    }
}
