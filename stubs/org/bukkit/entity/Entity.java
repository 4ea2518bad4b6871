// Stand-in for the Bukkit server API: anything that lives in a world.
package org.bukkit.entity;

public class Entity {
}
