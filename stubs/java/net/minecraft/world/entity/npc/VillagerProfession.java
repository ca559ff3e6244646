// Minecraft stand-in.
package net.minecraft.world.entity.npc;

/**
 * Only a name; vanilla adds job-site data.
 */
public record VillagerProfession(String name) {
    public static final VillagerProfession LIBRARIAN = new VillagerProfession("librarian"), CARTOGRAPHER = new VillagerProfession("cartographer");
}
