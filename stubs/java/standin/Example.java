// Stand-in for the game host: starts the mod as NeoForge does and trades on a villager's screen.
// Arguments: profession level currencyCount slot...
package standin;

import io.github.belsavex.villagertradeswap.VillagerTradeSwapNeoForge;
import io.github.belsavex.villagertradeswap.client.RerollScreen;
import io.github.belsavex.villagertradeswap.config.ServerConfig;
import io.github.belsavex.villagertradeswap.trade.Currency;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.npc.*;
import net.minecraft.world.item.*;
import net.neoforged.bus.api.*;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.server.ServerAboutToStartEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

public class Example {
    public static void main(String[] args) {
        IEventBus modBus = BusBuilder.builder().build();
        new VillagerTradeSwapNeoForge(modBus);
        // Unlike a NeoForge launch, where the loader fires these events itself, main posts them by
        // hand, with no game client or server running.
        modBus.post(new RegisterPayloadHandlersEvent());
        NeoForge.EVENT_BUS.post(new ServerAboutToStartEvent());
        Item currency = ServerConfig.get().rerollCurrency();
        ServerPlayer player = new ServerPlayer();
        Minecraft.getInstance().player = player;
        player.getInventory().items.set(9, new ItemStack(currency, Integer.parseInt(args[2])));
        Villager villager = new Villager(new VillagerProfession(args[0]));
        villager.getOffers();
        for (int level = 1; level < Integer.parseInt(args[1]); level++) {
            villager.increaseMerchantCareer();
        }
        villager.startTrading(player);
        int button = 0;
        while (button < 120000 && !((RerollScreen) Minecraft.getInstance().screen).villagertradeswap$isOverRerollButton(button % 400, button / 400)) {
            button++;
        }
        for (int i = 3; i <= args.length; i++) {
            GuiGraphics graphics = new GuiGraphics();
            Minecraft.getInstance().screen.render(graphics, button % 400, button / 400, 0);
            graphics.lines.forEach(System.out::println);
            System.out.println(Currency.count(player.getInventory(), currency) + " " + currency + " left");
            if (i < args.length) {
                System.out.println("\nSwapping trade " + args[i]);
                Minecraft.getInstance().screen.mouseClicked(10, 28 + 20 * Integer.parseInt(args[i]), 0);
                Minecraft.getInstance().screen.mouseClicked(button % 400, button / 400, 0);
            }
        }
    }
}
