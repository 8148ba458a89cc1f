/*
 * Runs a scripted chat exchange with Abby for each player, keyed by UUID, and queues her replies
 * for delayed delivery. handleChat opens a conversation when the normalized message is one of
 * Abby's names, then moves a per-player step forward and, after the first answer, records a
 * branch. The help branch ends by spawning Abaddon beside the player; the stranger branch
 * escalates through three warnings and then queues a kick. Replies never go out at once: sendLater
 * appends to a shared queue that tickDelayedMessages drains, so that method must be called
 * repeatedly for anything to reach the player. endConversation is the only place the step and
 * branch maps are cleared.
 */
package net.mcreator.playorperish.procedures;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.mcreator.playorperish.entity.AbaddonEntity;
import net.mcreator.playorperish.init.PlayOrPerishModEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public final class AbbyConversationProcedure {
   /**
    * Current step per player. An absent entry means no conversation; 1 means the first answer is
    * awaited; 2 to 5 track progress within a branch.
    */
   private static final Map<UUID, Integer> CONVERSATION_STEP = new HashMap<>();
   /**
    * Chosen branch per player, set only when step 1 is answered. A missing entry reads as 0, which
    * no branch handles.
    */
   private static final Map<UUID, Integer> CONVERSATION_BRANCH = new HashMap<>();
   /**
    * Pending replies and kicks for all players, kept in the order queued. Each entry counts down
    * on its own.
    */
   private static final List<DelayedMessage> DELAYED_MESSAGES = new ArrayList<>();

   private static final int BRANCH_HELP = 1;
   private static final int BRANCH_STRANGER = 2;

   private AbbyConversationProcedure() {
   }

   /**
    * Returns true when the message belonged to the conversation, meaning it opened, advanced or
    * answered it. Returns false when the message was ignored or the conversation had to be
    * dropped.
    */
   public static boolean handleChat(ServerPlayer player, String rawMessage) {
      if (player == null || rawMessage == null) {
         return false;
      }

      String message = normalize(rawMessage);
      UUID uuid = player.m_20148_();

      // With no conversation yet, only an exact name match after normalizing starts one. "hey
      // abby" is ignored, while "Abby!" becomes "abby" and matches.
      if (!CONVERSATION_STEP.containsKey(uuid)) {
         if (matchesAny(message, "abby", "abbie", "abi", "abigail")) {
            CONVERSATION_STEP.put(uuid, 1);
            sendLater(player, "Abby: Why didn't you help me?");
            AbbyProcedureUtils.playAbbyLaughNearPlayer(player);
            return true;
         }

         return false;
      }

      int step = CONVERSATION_STEP.getOrDefault(uuid, 0);
      int branch = CONVERSATION_BRANCH.getOrDefault(uuid, 0);

      if (step == 1) {
         if (matchesAny(message, "i did", "i helped", "i tried", "i did help", "but i did", "i was helping")) {
            CONVERSATION_BRANCH.put(uuid, BRANCH_HELP);
            CONVERSATION_STEP.put(uuid, 2);
            sendLater(player, "Abby: LIAR!!");
            return true;
         }

         if (matchesAny(message,
               "i dont even know you",
               "i do not even know you",
               "dont even know you",
               "do not even know you",
               "i dont know you",
               "i do not know you",
               "dont know you",
               "do not know you",
               "i dont know who you are",
               "i do not know who you are",
               "who are you",
               "i never knew you",
               "i never met you")) {
            CONVERSATION_BRANCH.put(uuid, BRANCH_STRANGER);
            CONVERSATION_STEP.put(uuid, 2);
            sendLater(player, "Abby: LIAR!! I saw you standing there.");
            return true;
         }

         // Any other reply keeps the step at 1 and prompts again, so the player stays here until
         // one of the listed answers arrives.
         sendLater(player, "Abby: Answer me.");
         return true;
      }

      if (branch == BRANCH_HELP) {
         return handleHelpBranch(player, step);
      }

      if (branch == BRANCH_STRANGER) {
         return handleStrangerBranch(player, step);
      }

      // Reached only if a step above 1 has no known branch. The state is cleared and the message
      // counts as not handled.
      endConversation(player);
      return false;
   }

   /**
    * At step 2, whatever the player says ends the exchange with Abaddon spawned. The conversation
    * is cleared right away, while the reply is still waiting in the queue.
    */
   private static boolean handleHelpBranch(ServerPlayer player, int step) {
      if (step == 2) {
         sendLater(player, "Abby: No buts. You abandoned me.");
         spawnAbaddonNearPlayer(player);
         endConversation(player);
         return true;
      }

      endConversation(player);
      return false;
   }

   /**
    * Each message advances one step whatever it says, and the replies at steps 2, 3 and 4 grow
    * louder. The message at step 5 queues the kick and clears the state, so four more messages
    * after the stranger answer end in a kick.
    */
   private static boolean handleStrangerBranch(ServerPlayer player, int step) {
      UUID uuid = player.m_20148_();

      if (step == 2) {
         CONVERSATION_STEP.put(uuid, 3);
         sendLater(player, "Abby: Leave.");
         return true;
      }

      if (step == 3) {
         CONVERSATION_STEP.put(uuid, 4);
         sendLater(player, "Abby: LEAVE!");
         return true;
      }

      if (step == 4) {
         CONVERSATION_STEP.put(uuid, 5);
         sendLater(player, "Abby: LEAVE NOW!");
         return true;
      }

      if (step == 5) {
         kickLater(player);
         endConversation(player);
         return true;
      }

      endConversation(player);
      return false;
   }

   /**
    * Each call counts as one tick for every queued entry, so an entry queued with 20 ticks is
    * delivered on the 20th call. Due entries are removed even when their player is null, and the
    * "__KICK__" text queues a kick instead of a chat line.
    */
   public static void tickDelayedMessages() {
      Iterator<DelayedMessage> iterator = DELAYED_MESSAGES.iterator();

      while (iterator.hasNext()) {
         DelayedMessage delayedMessage = iterator.next();
         delayedMessage.ticksLeft--;

         if (delayedMessage.ticksLeft <= 0) {
            ServerPlayer player = delayedMessage.player;

            if (player != null) {
               if ("__KICK__".equals(delayedMessage.text)) {
                  kickPlayer(player);
               } else {
                  player.m_213846_(Component.m_237113_(delayedMessage.text));
               }
            }

            iterator.remove();
         }
      }
   }

   public static void endConversation(ServerPlayer player) {
      if (player == null) {
         return;
      }

      UUID uuid = player.m_20148_();
      CONVERSATION_STEP.remove(uuid);
      CONVERSATION_BRANCH.remove(uuid);
   }

   /**
    * Spawns Abaddon three blocks along both horizontal axes from the player's block, centered by
    * the 0.5 offsets. For example, a player at block (10, 64, -5) gets Abaddon at (13.5, 64,
    * -1.5). Any exception is logged and the laugh is skipped.
    */
   private static void spawnAbaddonNearPlayer(ServerPlayer player) {
      if (player == null || player.m_284548_() == null) {
         return;
      }

      try {
         ServerLevel level = player.m_284548_();
         AbaddonEntity abaddon = PlayOrPerishModEntities.ABADDON.get().m_20615_(level);

         if (abaddon == null) {
            return;
         }

         BlockPos pos = player.m_20183_().m_7918_(3, 0, 3);
         abaddon.m_7678_(pos.m_123341_() + 0.5D, pos.m_123342_(), pos.m_123343_() + 0.5D, 0.0F, 0.0F);
         level.m_7967_(abaddon);

         AbbyProcedureUtils.playAbbyLaughNearPlayer(player);
      } catch (Exception e) {
         System.err.println("[PlayOrPerish] Failed to spawn Abaddon from Abby conversation: " + e.getMessage());
      }
   }

   /**
    * Every Abby reply uses this default delay of 20 ticks.
    */
   private static void sendLater(ServerPlayer player, String text) {
      sendLater(player, text, 20);
   }

   private static void sendLater(ServerPlayer player, String text, int delayTicks) {
      if (player == null) {
         return;
      }

      DELAYED_MESSAGES.add(new DelayedMessage(player, text, delayTicks));
   }

   /**
    * The warning arrives after 20 ticks and the kick after 40, so the line shows before the kick.
    */
   private static void kickLater(ServerPlayer player) {
      sendLater(player, "Abby: LEAVE NOW!", 20);
      sendLater(player, "__KICK__", 40);
   }

   /**
    * Skipped when f_8906_ is null; otherwise m_9942_ receives the same line as its text.
    */
   private static void kickPlayer(ServerPlayer player) {
      if (player == null || player.f_8906_ == null) {
         return;
      }

      player.f_8906_.m_9942_(Component.m_237113_("Abby: LEAVE NOW!"));
   }

   private static String normalize(String message) {
      return message
            .toLowerCase()
            .trim()
            .replace(".", "")
            .replace(",", "")
            .replace("!", "")
            .replace("?", "")
            .replace("'", "")
            .replaceAll("\\s+", " ");
   }

   /**
    * Options are normalized the same way as the message, so they may be written with punctuation.
    * The match is whole-string equality, not containment.
    */
   private static boolean matchesAny(String message, String... options) {
      for (String option : options) {
         if (message.equals(normalize(option))) {
            return true;
         }
      }

      return false;
   }

   /**
    * One queued item: the recipient, the text or the kick marker, and the ticks remaining, which
    * tickDelayedMessages decrements.
    */
   private static final class DelayedMessage {
      private final ServerPlayer player;
      private final String text;
      private int ticksLeft;

      private DelayedMessage(ServerPlayer player, String text, int ticksLeft) {
         this.player = player;
         this.text = text;
         this.ticksLeft = ticksLeft;
      }
   }
}
