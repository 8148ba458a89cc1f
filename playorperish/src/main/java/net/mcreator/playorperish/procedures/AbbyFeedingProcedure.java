/*
 * Runs Abby's feeding challenge. start picks a random food category, spawns Abby at the player's
 * position, and records the request, Abby and a timer in the shared PlayOrPerishEventState maps
 * under the player's UUID. handleRightClickItem then checks each item right-click against that
 * request. The right food is taken, rewarded and ends the event through cleanup, while a wrong one
 * only draws a refusal.
 */
package net.mcreator.playorperish.procedures;

import java.util.List;

import net.mcreator.playorperish.entity.AbbyStandingEntity;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

public final class AbbyFeedingProcedure {
   private AbbyFeedingProcedure() {
   }

   public static void start(ServerPlayer player, CommandSourceStack source, ServerLevel level) {
      // An empty category map returns early, which also keeps nextInt from being called with 0.
      if (player == null || level == null || PlayOrPerishEventState.FOOD_CATEGORIES.isEmpty()) {
         return;
      }

      String[] categories = PlayOrPerishEventState.FOOD_CATEGORIES.keySet().toArray(new String[0]);
      String chosenCategory = categories[PlayOrPerishEventState.RANDOM.nextInt(categories.length)];

      AbbyStandingEntity abby = AbbyProcedureUtils.spawnAbby(level, player);

      // If Abby cannot be spawned nothing is recorded, so this player gets no request and no
      // timer.
      if (abby == null) {
         if (source != null) {
            source.m_81352_(Component.m_237113_("Could not spawn Abby for " + player.m_7755_().getString()));
         }

         return;
      }

      PlayOrPerishEventState.ACTIVE_FEED_REQUESTS.put(player.m_20148_(), chosenCategory);
      PlayOrPerishEventState.ACTIVE_ABBIES.put(player.m_20148_(), abby);
      PlayOrPerishEventState.EVENT_TIMERS.put(player.m_20148_(), PlayOrPerishEventState.CHALLENGE_TIME_TICKS);

      // Underscores become spaces for display, so "raw_fish" is shown as "raw fish".
      player.m_213846_(Component.m_237113_("Abby whispers: I'm hungry... bring me some " + chosenCategory.replace("_", " ") + "."));

      if (source != null) {
         source.m_288197_(() -> Component.m_237113_("Feeding event triggered for " + player.m_7755_().getString()), true);
      }
   }

   public static void handleRightClickItem(PlayerInteractEvent.RightClickItem event) {
      if (!(event.getEntity() instanceof ServerPlayer player)) {
         return;
      }

      // With no active request the click is left alone, so ordinary item use is unaffected outside
      // the event.
      String neededCategory = PlayOrPerishEventState.ACTIVE_FEED_REQUESTS.get(player.m_20148_());

      if (neededCategory == null) {
         return;
      }

      ItemStack heldItem = event.getItemStack();

      if (heldItem == null || heldItem.m_41619_()) {
         return;
      }

      // One item is taken from the held stack, then the reward and cleanup end the event. Removing
      // the request means later clicks are ignored. A wrong item leaves the request and timer in
      // place, so the player can keep trying.
      if (isCorrectFood(neededCategory, heldItem)) {
         heldItem.m_41774_(1);
         player.m_213846_(Component.m_237113_("Abby: Thank you..."));
         BoredomProcedure.rewardSuccess(player);
         AbbyProcedureUtils.cleanup(player);
      } else {
         player.m_213846_(Component.m_237113_("Abby: I don't want that."));
      }
   }

   /**
    * Checks the held item's type against the category's list; an unknown category gives false.
    */
   private static boolean isCorrectFood(String category, ItemStack stack) {
      if (stack == null || stack.m_41619_() || category == null) {
         return false;
      }

      List<Item> list = PlayOrPerishEventState.FOOD_CATEGORIES.get(category);
      return list != null && list.contains(stack.m_41720_());
   }
}
