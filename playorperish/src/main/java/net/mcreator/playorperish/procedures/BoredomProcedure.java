/*
 * Keeps one boredom value shared by all players in PlayOrPerishEventState and shows it on a single
 * server boss bar. A success lowers it by 4 and a failure raises it by 1 to 10. Reaching 100 on a
 * failure summons Abaddon at the position from m_220360_ and resets the value to 0. Every change
 * calls updateBossbar, which finds or creates the bar, caches it per server instance, sets its
 * progress and passes every online player to it.
 */
package net.mcreator.playorperish.procedures;

import net.mcreator.playorperish.entity.AbaddonEntity;
import net.mcreator.playorperish.init.PlayOrPerishModEntities;
import net.mcreator.playorperish.init.PlayOrPerishModMobEffects;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.bossevents.CustomBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.BossEvent;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.server.ServerLifecycleHooks;

public final class BoredomProcedure {
   private static final ResourceLocation BOREDOM_BAR_ID = new ResourceLocation("playorperish", "boredom");

   /**
    * The cached bar is valid only for bossbarServer, and the two are always cleared together.
    */
   private static CustomBossEvent boredomBar;
   private static MinecraftServer bossbarServer;

   private BoredomProcedure() {
   }

   public static void rewardSuccess(ServerPlayer player) {
      if (player != null) {
         // Applies the effect for 400 ticks at amplifier 0, before boredom changes.
         player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 400, 0));
      }

      // Floored at 0, so a boredom of 3 drops to 0, not -1.
      PlayOrPerishEventState.boredom = Math.max(0, PlayOrPerishEventState.boredom - 4);
      updateBossbar();
   }

   public static void failEvent(ServerPlayer player) {
      // Returns without cleanup when the player or its level is null. Past this point the finally
      // block always runs cleanup.
      if (player == null || player.m_284548_() == null) {
         return;
      }

      try {
         player.m_213846_(Component.m_237113_("You failed Abby's challenge!"));

         try {
            if (PlayOrPerishModMobEffects.CHILDS_SADNESS != null
                  && PlayOrPerishModMobEffects.CHILDS_SADNESS.get() != null) {
               player.m_7292_(new MobEffectInstance(
                     PlayOrPerishModMobEffects.CHILDS_SADNESS.get(),
                     400,
                     0
               ));
            }
         } catch (Exception ignored) {
            // Sadness should never break the event.
         }

         // nextInt(10) gives 0 to 9, so the rise is 1 to 10, capped at 100. For example, 95 plus a
         // roll of 6 gives 101, stored as 100, which triggers Abaddon.
         PlayOrPerishEventState.boredom = Math.min(
               100,
               PlayOrPerishEventState.boredom + 1 + PlayOrPerishEventState.RANDOM.nextInt(10)
         );

         updateBossbar();

         if (PlayOrPerishEventState.boredom >= 100) {
            summonAbaddon(player.m_284548_());
         }
      } catch (Exception e) {
         System.err.println("[PlayOrPerish] Error during failEvent: " + e.getMessage());
         e.printStackTrace();
      } finally {
         AbbyProcedureUtils.cleanup(player);
      }
   }

   /**
    * With no running server the cached bar is dropped, so a later server builds or fetches its
    * own.
    */
   public static void updateBossbar() {
      MinecraftServer server = ServerLifecycleHooks.getCurrentServer();

      if (server == null) {
         resetBossbarReference();
         return;
      }

      CustomBossEvent bar = getOrCreateBossbar(server);

      if (bar == null) {
         return;
      }

      try {
         // Progress is boredom divided by 100, capped at 1, so 45 shows as 0.45. Errors here and
         // for each player are swallowed, so one failure does not stop the rest.
         bar.m_142711_(Math.min(1.0F, PlayOrPerishEventState.boredom / 100.0F));
      } catch (Exception ignored) {
      }

      for (ServerPlayer player : server.m_6846_().m_11314_()) {
         try {
            bar.m_6543_(player);
         } catch (Throwable ignored) {
         }
      }
   }

   public static void resetBossbarReference() {
      boredomBar = null;
      bossbarServer = null;
   }

   private static CustomBossEvent getOrCreateBossbar(MinecraftServer server) {
      // A different server instance invalidates the cache, so a bar from an earlier server is
      // never reused.
      if (bossbarServer != server) {
         boredomBar = null;
         bossbarServer = server;
      }

      if (boredomBar != null) {
         return boredomBar;
      }

      try {
         // An existing bar with the same id is reused before a new one is created. The name, color
         // and overlay are applied each time a bar enters the cache.
         boredomBar = server.m_129901_().m_136297_(BOREDOM_BAR_ID);

         if (boredomBar == null) {
            boredomBar = server.m_129901_().m_136299_(
                  BOREDOM_BAR_ID,
                  Component.m_237113_("Boredom Meter")
            );
         }

         boredomBar.m_6456_(Component.m_237113_("Boredom Meter"));
         boredomBar.m_6451_(BossEvent.BossBarColor.WHITE);
         boredomBar.m_5648_(BossEvent.BossBarOverlay.PROGRESS);

         return boredomBar;
      } catch (Exception e) {
         System.err.println("[PlayOrPerish] Failed to get or create boredom bossbar: " + e.getMessage());
         return null;
      }
   }

   private static void summonAbaddon(ServerLevel level) {
      if (level == null) {
         return;
      }

      try {
         if (PlayOrPerishModEntities.ABADDON == null || PlayOrPerishModEntities.ABADDON.get() == null) {
            return;
         }

         EntityType<AbaddonEntity> abaddonType = PlayOrPerishModEntities.ABADDON.get();
         AbaddonEntity abaddon = abaddonType.m_20615_(level);

         if (abaddon == null) {
            return;
         }

         // Abaddon is centered on the block from m_220360_. Boredom resets only if the level
         // accepts the entity; after a refused spawn it stays at 100, and the next failure tries
         // again.
         BlockPos spawn = level.m_220360_();
         abaddon.m_7678_(
               spawn.m_123341_() + 0.5D,
               spawn.m_123342_(),
               spawn.m_123343_() + 0.5D,
               0.0F,
               0.0F
         );

         if (!level.m_7967_(abaddon)) {
            return;
         }

         PlayOrPerishEventState.boredom = 0;
         updateBossbar();
      } catch (Exception e) {
         System.err.println("[PlayOrPerish] Failed to summon Abaddon: " + e.getMessage());
         e.printStackTrace();
      }
   }
}
