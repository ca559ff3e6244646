/*
 * Adds a swap button to the vanilla trading screen. Until villagertradeswap$setRerollPrice
 * supplies a price, both hooks do nothing. After that, render draws the button in a 20-pixel
 * square at 250,4 from the window corner. A click inside that square sends a RerollTradePayload
 * for the open menu and the selected offer, and vanilla never sees the click.
 */
package io.github.belsavex.villagertradeswap.mixin;

import io.github.belsavex.villagertradeswap.client.*;
import io.github.belsavex.villagertradeswap.network.RerollTradePayload;
import io.github.belsavex.villagertradeswap.platform.ClientServices;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.*;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.MerchantMenu;

import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.injection.*;
import org.spongepowered.asm.mixin.injection.callback.*;

/**
 * The swap button at the top right of the trading window, drawn once the server sends a price.
 */
@Mixin(MerchantScreen.class)
public abstract class MerchantScreenMixin extends AbstractContainerScreen<MerchantMenu> implements RerollScreen {

    /**
     * Vanilla's selected offer index, sent as the offer to swap.
     */
    @Shadow
    private int shopItem;

    /** Stays null on a server without the mod, which then gets no button. */
    @Unique
    private RerollPrice villagertradeswap$price;

    private MerchantScreenMixin(MerchantMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
    }

    @Override
    public void villagertradeswap$setRerollPrice(RerollPrice price) {
        villagertradeswap$price = price;
    }

    @Override
    public boolean villagertradeswap$isOverRerollButton(double mouseX, double mouseY) {
        // Example: with leftPos and topPos at 0, x from 250 to 269 and y from 4 to 23 count as
        // inside; drawing and clicking both use this test.
        return villagertradeswap$price != null && mouseX >= leftPos + 250 && mouseX < leftPos + 270
                && mouseY >= topPos + 4 && mouseY < topPos + 24;
    }

    @Inject(method = "render", at = @At("TAIL"))
    private void villagertradeswap$renderButton(GuiGraphics graphics, int mouseX, int mouseY,
            float partialTick, CallbackInfo ci) {
        RerollPrice price = villagertradeswap$price;
        if (price == null) {
            return;
        }
        boolean hovered = villagertradeswap$isOverRerollButton(mouseX, mouseY);
        // Lighter grey while hovered; the corners match the hit test.
        graphics.fill(leftPos + 250, topPos + 4, leftPos + 270, topPos + 24, hovered ? 0xFF8B8B8B : 0xFF555555);
        graphics.renderItem(price.currency().getDefaultInstance(), leftPos + 252, topPos + 6);
        // Over the icon's corner, where an item count goes.
        graphics.drawString(font, Integer.toString(price.cost()), leftPos + 262, topPos + 15, 0xFFFFFF);
        if (hovered) {
            // A cost of 0, as creative players get, shows the free text instead of a price.
            graphics.renderTooltip(font, price.cost() == 0 ? Component.translatable("villagertradeswap.swap.free")
                    : Component.translatable("villagertradeswap.swap.cost", price.cost(), price.currencyName()),
                    mouseX, mouseY);
        }
    }

    /**
     * At HEAD, so the button is tested before vanilla handles the click.
     */
    @Inject(method = "mouseClicked", at = @At("HEAD"), cancellable = true)
    private void villagertradeswap$clickButton(double mouseX, double mouseY, int button,
            CallbackInfoReturnable<Boolean> cir) {
        if (villagertradeswap$isOverRerollButton(mouseX, mouseY)) {
            ClientServices.PLATFORM.sendRerollRequest(new RerollTradePayload(menu.containerId, shopItem));
            // Setting a return value cancels the vanilla method, so the click is consumed.
            cir.setReturnValue(true);
        }
    }
}
