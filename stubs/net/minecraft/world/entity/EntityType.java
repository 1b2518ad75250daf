// Stand-in for Minecraft's EntityType: makes entities; keeps their attributes.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    private final EntityFactory<T> factory;
    public AttributeSupplier attributes;

    private EntityType(EntityFactory<T> factory) { this.factory = factory; }
    public T m_20615_(Level level) { return factory.create(this, level); }

    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public record Builder<T extends Entity>(EntityFactory<T> factory) {
        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory); }
        /**
         * These ignore their arguments, and m_20712_ ignores the id; Minecraft's builder keeps
         * size, ranges and interval on the type.
         */
        public Builder<T> m_20699_(float width, float height) { return this; }
        public Builder<T> m_20702_(int range) { return this; }
        public Builder<T> m_20717_(int interval) { return this; }
        public EntityType<T> m_20712_(String id) { return new EntityType<>(factory); }
    }
}
