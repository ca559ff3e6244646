// Minecraft stand-in.
package net.minecraft.world.item;

public class Items {
    /**
     * Only these eleven items exist here.
     */
    public static final Item AIR = item("air"), EMERALD = item("emerald"), DIAMOND = item("diamond"), PAPER = item("paper"),
            BOOK = item("book"), ENCHANTED_BOOK = item("enchanted_book"), BOOKSHELF = item("bookshelf"), LANTERN = item("lantern"),
            GLASS = item("glass"), COMPASS = item("compass"), FILLED_MAP = item("filled_map");

    static Item item(String name) { return net.minecraft.core.registries.BuiltInRegistries.ITEM.register(name, new Item()); }
}
