package net.minecraft.world.entity;

/** Stand-in for Minecraft's EntityType: a kind of entity and its height. */
public class EntityType<T extends Entity> {

    public static final EntityType<net.minecraft.world.entity.item.ItemEntity> ITEM = new EntityType<>(0.25F);

    private final float height;

    public EntityType(float height) {
        this.height = height;
    }

    public float getHeight() {
        return height;
    }
}
