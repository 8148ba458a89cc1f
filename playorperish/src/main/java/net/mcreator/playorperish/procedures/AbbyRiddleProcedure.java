/*
 * Runs Abby's riddle challenge. start picks a random riddle from PlayOrPerishEventState.RIDDLES,
 * spawns Abby, and stores the riddle, its answer, Abby and a timer under the player's UUID.
 * handleChat treats the player's next chat message as the answer. A match is rewarded and cleaned
 * up; anything else goes to BoredomProcedure.failEvent.
 */
package net.mcreator.playorperish.procedures;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.mcreator.playorperish.entity.AbbyStandingEntity;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public final class AbbyRiddleProcedure {
   private AbbyRiddleProcedure() {
   }

   public static void start(Collection<ServerPlayer> targets, CommandSourceStack source, ServerLevel level) {
      if (targets == null || targets.isEmpty()) {
         return;
      }

      // More than one target is refused outright, so the loop below runs for a single player only.
      if (targets.size() > 1) {
         if (source != null) {
            source.m_81352_(Component.m_237113_("@a is not supported for this command."));
         }

         return;
      }

      for (ServerPlayer player : targets) {
         start(player, source, level);
      }
   }

   public static void start(ServerPlayer player, CommandSourceStack source, ServerLevel level) {
      if (player == null || level == null) {
         return;
      }

      // The keys are copied to a list so one can be picked at random by index; the answer is read
      // from the same map.
      List<String> keys = new ArrayList<>(PlayOrPerishEventState.RIDDLES.keySet());
      String chosenRiddle = keys.get(PlayOrPerishEventState.RANDOM.nextInt(keys.size()));
      String answer = PlayOrPerishEventState.RIDDLES.get(chosenRiddle);

      AbbyStandingEntity abby = AbbyProcedureUtils.spawnAbby(level, player);

      // If the spawn fails nothing is recorded, so handleChat will not treat this player's chat as
      // an answer.
      if (abby == null) {
         if (source != null) {
            source.m_81352_(Component.m_237113_("Could not spawn Abby for " + player.m_7755_().getString()));
         }

         return;
      }

      PlayOrPerishEventState.ACTIVE_RIDDLES.put(player.m_20148_(), chosenRiddle);
      PlayOrPerishEventState.ACTIVE_ANSWERS.put(player.m_20148_(), answer);
      PlayOrPerishEventState.ACTIVE_ABBIES.put(player.m_20148_(), abby);
      PlayOrPerishEventState.EVENT_TIMERS.put(player.m_20148_(), PlayOrPerishEventState.CHALLENGE_TIME_TICKS);

      player.m_213846_(Component.m_237113_("Abby whispers: " + chosenRiddle));

      if (source != null) {
         source.m_288197_(() -> Component.m_237113_("Riddle triggered for " + player.m_7755_().getString()), true);
      }
   }

   public static boolean handleChat(ServerPlayer player, String message) {
      if (player == null || message == null) {
         return false;
      }

      // With no stored answer the message has nothing to do with a riddle, and returning false
      // reports it as unhandled.
      String expected = PlayOrPerishEventState.ACTIVE_ANSWERS.get(player.m_20148_());

      if (expected == null) {
         return false;
      }

      // The comparison ignores only case and surrounding spaces. With the answer "echo", " Echo "
      // passes but "echo!" or "an echo" does not.
      if (message.trim().equalsIgnoreCase(expected)) {
         player.m_213846_(Component.m_237113_("Correct! Abby vanishes."));
         BoredomProcedure.rewardSuccess(player);
         AbbyProcedureUtils.cleanup(player);
      } else {
         BoredomProcedure.failEvent(player);
      }

      // Returns true for any message sent while a riddle is active, right or wrong.
      return true;
   }
}
