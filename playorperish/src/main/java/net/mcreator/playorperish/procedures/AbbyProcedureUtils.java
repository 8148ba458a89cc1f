/*
 * Shared helpers for Abby's events: spawning the Abby entity, playing her laugh, and removing a
 * player's event entries from PlayOrPerishEventState. spawnAbby returns null on any failure
 * instead of throwing, and the start procedures use that null to report the problem and skip
 * recording state. cleanup runs after both success and failure, clearing the riddle, feeding,
 * timer, Abaddon target and jump and crouch counter entries together.
 */
package net.mcreator.playorperish.procedures;

import java.util.UUID;

import net.mcreator.playorperish.entity.AbbyStandingEntity;
import net.mcreator.playorperish.init.PlayOrPerishModEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.registries.ForgeRegistries;

public final class AbbyProcedureUtils {
   /**
    * Looked up in the Forge sound registry on each play; an unregistered id just means silence.
    */
   private static final ResourceLocation ABBY_LAUGH_SOUND =
         new ResourceLocation("playorperish", "abby_laughs");

   private AbbyProcedureUtils() {
   }

   /**
    * Places Abby at the player's exact coordinates with zero yaw and pitch, adds her to the level,
    * then plays the laugh at her block. Null registry objects, a null entity or any exception all
    * return null.
    */
   public static AbbyStandingEntity spawnAbby(ServerLevel level, ServerPlayer player) {
      if (level == null || player == null) {
         return null;
      }

      try {
         if (PlayOrPerishModEntities.ABBY_STANDING == null || PlayOrPerishModEntities.ABBY_STANDING.get() == null) {
            return null;
         }

         EntityType<AbbyStandingEntity> type = PlayOrPerishModEntities.ABBY_STANDING.get();
         AbbyStandingEntity abby = type.m_20615_(level);

         if (abby == null) {
            return null;
         }

         abby.m_7678_(
               player.m_20185_(),
               player.m_20186_(),
               player.m_20189_(),
               0.0F,
               0.0F
         );

         level.m_7967_(abby);
         playAbbyLaugh(level, abby.m_20183_());

         return abby;
      } catch (Exception e) {
         System.err.println("[PlayOrPerish] Failed to spawn Abby: " + e.getMessage());
         return null;
      }
   }

   public static void playAbbyLaughNearPlayer(ServerPlayer player) {
      if (player == null || player.m_284548_() == null) {
         return;
      }

      playAbbyLaugh(player.m_284548_(), player.m_20183_());
   }

   /**
    * The entity is removed inside its own try, so a failure there is logged and the map entries
    * below are still cleared.
    */
   public static void cleanup(ServerPlayer player) {
      if (player == null) {
         return;
      }

      UUID uuid = player.m_20148_();

      try {
         AbbyStandingEntity abby = PlayOrPerishEventState.ACTIVE_ABBIES.remove(uuid);

         if (abby != null) {
            abby.m_146870_();
         }
      } catch (Exception e) {
         System.err.println("[PlayOrPerish] Failed to remove Abby for "
               + player.m_7755_().getString()
               + ": "
               + e.getMessage());
      }

      PlayOrPerishEventState.ACTIVE_RIDDLES.remove(uuid);
      PlayOrPerishEventState.ACTIVE_ANSWERS.remove(uuid);
      PlayOrPerishEventState.ACTIVE_FEED_REQUESTS.remove(uuid);
      PlayOrPerishEventState.EVENT_TIMERS.remove(uuid);
      PlayOrPerishEventState.ABADDON_TARGETS.remove(uuid);

      // Counters from the jump and crouch events are cleared too, so ending any event resets them
      // for this player.
      PlayOrPerishEventState.JUMP_COUNTERS.remove(uuid);
      PlayOrPerishEventState.CROUCH_COUNTERS.remove(uuid);
      PlayOrPerishEventState.CROUCH_WAS_DOWN.remove(uuid);
   }

   /**
    * Plays at full volume and normal pitch in the hostile sound category; passing null as the
    * first argument excludes no player.
    */
   private static void playAbbyLaugh(ServerLevel level, BlockPos pos) {
      if (level == null || pos == null) {
         return;
      }

      try {
         SoundEvent laugh = ForgeRegistries.SOUND_EVENTS.getValue(ABBY_LAUGH_SOUND);

         if (laugh != null) {
            level.m_5594_(
                  null,
                  pos,
                  laugh,
                  SoundSource.HOSTILE,
                  1.0F,
                  1.0F
            );
         }
      } catch (Exception ignored) {
         // Sound is decoration, not required for gameplay.
      }
   }
}
