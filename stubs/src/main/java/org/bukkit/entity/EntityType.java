// Stand-in for the Bukkit API (not the real one): written from what SkillsCampaign calls.
package org.bukkit.entity;

import org.bukkit.Location;

/** Kinds of entity, each with the class that stands for it. */
public enum EntityType {
	PLAYER(Player.class), DROPPED_ITEM(Item.class), PRIMED_TNT(Entity.class), FIREBALL(Fireball.class),
	ZOMBIE(Zombie.class), SKELETON(Skeleton.class), SPIDER(Spider.class), CREEPER(Creeper.class),
	WITCH(Witch.class), ENDERMAN(Enderman.class), COW(Cow.class), PIG(Pig.class), HORSE(Horse.class), SHEEP(Sheep.class);

	private final Class<? extends Entity> entityClass;

	EntityType(Class<? extends Entity> entityClass) { this.entityClass = entityClass; }

	public Class<? extends Entity> getEntityClass() { return entityClass; }

	/** A new entity of this kind at loc, not yet in its world. */
	public Entity create(Location loc) {
		try {
			return entityClass.getConstructor(EntityType.class, Location.class).newInstance(this, loc);
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException("cannot create " + this, e);
		}
	}
}
