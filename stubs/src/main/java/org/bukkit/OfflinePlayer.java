// Stand-in for the Bukkit API (not the real one): written from what SkillsCampaign calls.
package org.bukkit;

import java.util.UUID;

/** A player known by name and UUID, online or not. */
public interface OfflinePlayer {
	UUID getUniqueId();

	/** The UUID a server without sign-in gives a name; the stand-in's players all have it. */
	static UUID offlineId(String name) {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(java.nio.charset.StandardCharsets.UTF_8));
	}
}
