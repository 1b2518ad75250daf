/*
 * Runs a Santa arrival at most once per night and provides an operator command that marks a
 * box-shaped region for each dimension. On each server tick it first advances DeliveryService and
 * then tries a spawn. The spawn is gated by a time-of-day window, by the night number stored in
 * SantaSavedData and by a search of every level for a living Santa. The command keeps pending
 * first corners in an in-memory map keyed by player UUID, so marking a region takes two runs of
 * the bare command. The second run builds SantaBounds, checks it against the configured volume cap
 * and saves it under the dimension string.
 */
package dev.solrenia.santasrequests;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import dev.solrenia.santasrequests.config.SantaConfig;
import dev.solrenia.santasrequests.data.SantaBounds;
import dev.solrenia.santasrequests.data.SantaSavedData;
import dev.solrenia.santasrequests.entity.SantaEntity;
import dev.solrenia.santasrequests.registry.ModEntities;
import dev.solrenia.santasrequests.service.DeliveryService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public final class SantaEvents {
    /**
     * Pending first corners are held only in this map, so a restart loses them. Each entry is
     * removed when the region is saved or the selection is cancelled, and it is replaced when the
     * player starts a selection in another dimension.
     */
    private final Map<UUID, CornerSelection> selections = new HashMap<>();

    @SubscribeEvent
    public void onServerTick(TickEvent.ServerTickEvent event) {
        // Only the END phase is handled, so the delivery tick and the spawn attempt run once per
        // server tick rather than once per phase.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        MinecraftServer server = event.getServer();
        DeliveryService.tick(server);
        trySpawnSanta(server);
    }

    private void trySpawnSanta(MinecraftServer server) {
        ServerLevel overworld = server.m_129783_();
        long dayTime = overworld.m_46468_();
        // floorMod keeps the result within 0..23999 even for a negative value. For example, 42500
        // gives 18500, which falls inside the window.
        long timeOfDay = Math.floorMod(dayTime, 24000L);
        // Santa only arrives between ticks 18000 and 19000 of the day
        if (timeOfDay < 18000L || timeOfDay >= 19000L) {
            return;
        }
        // This counts whole 24000-tick days, so 42500 gives night 1. At most one visit is recorded
        // per night number.
        long night = Math.floorDiv(dayTime, 24000L);
        SantaSavedData data = SantaSavedData.get(server);
        // A night that was already recorded, or a living Santa in any level, blocks the spawn.
        // This stops repeats across the 1000 ticks of the window.
        if (data.lastVisitNight() == night || hasLivingSanta(server)) {
            return;
        }

        // Candidates are the players that pass both filter checks. One of them is picked uniformly
        // with the overworld's random source.
        List<ServerPlayer> candidates = server.m_6846_().m_11314_().stream()
            .filter(player -> !player.m_5833_() && player.m_6084_())
            .toList();
        if (candidates.isEmpty()) {
            return;
        }

        ServerPlayer host = candidates.get(overworld.f_46441_.m_188503_(candidates.size()));
        ServerLevel level = host.m_284548_();
        BlockPos spawnPos = findSpawnPosition(level, host.m_20183_());
        // If the factory returns null, nothing is spawned and the night stays unmarked, so later
        // ticks in the same window try again.
        SantaEntity santa = ModEntities.SANTA.get().m_20615_(level);
        if (santa == null) {
            return;
        }

        santa.m_7678_(spawnPos.m_123341_() + 0.5D, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5D,
            host.m_146908_() + 180.0F, 0.0F);
        // beginVisit is given a value read from the overworld, not from the host's level.
        santa.beginVisit(overworld.m_46467_());
        if (!level.m_7967_(santa)) {
            return;
        }
        // The night is marked only after the level accepts the entity, so a rejected add leaves
        // the window open for a retry.
        data.markVisit(night);
        level.m_5594_(null, spawnPos, SoundEvents.f_11700_, SoundSource.NEUTRAL, 0.8F, 0.92F);
        level.m_5594_(null, spawnPos, SoundEvents.f_144052_, SoundSource.NEUTRAL, 0.55F, 1.35F);
        level.m_8767_(ParticleTypes.f_175821_, santa.m_20185_(), santa.m_20186_() + 1.0D, santa.m_20189_(), 42,
            1.1D, 1.2D, 1.1D, 0.035D);
        level.m_8767_(ParticleTypes.f_175828_, santa.m_20185_(), santa.m_20186_() + 0.9D, santa.m_20189_(), 18,
            0.75D, 0.9D, 0.75D, 0.04D);

        // The announcement carries the spawn coordinates and the host level's dimension id as a
        // string.
        Component announcement = Component.m_237110_("message.santas_requests.arrived", spawnPos.m_123341_(),
            spawnPos.m_123342_(), spawnPos.m_123343_(), level.m_46472_().m_135782_().toString());
        server.m_6846_().m_240416_(announcement, false);
    }

    /**
     * Every level is scanned, not only the overworld, so a Santa still alive in another dimension
     * also blocks a new arrival.
     */
    private static boolean hasLivingSanta(MinecraftServer server) {
        for (ServerLevel level : server.m_129785_()) {
            if (!level.m_143280_(ModEntities.SANTA.get(), Entity::m_6084_).isEmpty()) {
                return true;
            }
        }
        return false;
    }

    private static BlockPos findSpawnPosition(ServerLevel level, BlockPos around) {
        // There are up to 24 tries at random points on a ring around the host. The distance 6 +
        // nextInt(9) spans 6..14 blocks, and y comes from the MOTION_BLOCKING_NO_LEAVES heightmap
        // at that column.
        for (int attempt = 0; attempt < 24; attempt++) {
            int distance = 6 + level.f_46441_.m_188503_(9);
            double angle = level.f_46441_.m_188500_() * Math.PI * 2.0D;
            // Offsets are rounded from cos and sin times the distance. For example, angle 0 with
            // distance 10 gives an offset of (10, 0).
            int x = around.m_123341_() + (int) Math.round(Math.cos(angle) * distance);
            int z = around.m_123343_() + (int) Math.round(Math.sin(angle) * distance);
            int y = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
            BlockPos pos = new BlockPos(x, y, z);
            if (level.m_6857_().m_61937_(pos) && level.m_46859_(pos) && level.m_46859_(pos.m_7494_())) {
                return pos;
            }
        }
        // If all 24 tries fail, around.m_7494_() is returned without the checks applied above.
        return around.m_7494_();
    }

    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        registerBoundsCommand(event.getDispatcher());
    }

    private void registerBoundsCommand(CommandDispatcher<CommandSourceStack> dispatcher) {
        // The requires predicate hides the whole command tree unless both checks pass, including
        // that the source entity is a ServerPlayer. The bare literal selects a corner, while
        // status, cancel and clear report, drop the pending corner, or remove the saved bounds.
        dispatcher.register(Commands.m_82127_("setsantabounds")
            .requires(source -> source.m_6761_(2) && source.m_81373_() instanceof ServerPlayer)
            .executes(context -> selectCorner(context.getSource()))
            .then(Commands.m_82127_("status")
                .executes(context -> showStatus(context.getSource())))
            .then(Commands.m_82127_("cancel")
                .executes(context -> cancelSelection(context.getSource())))
            .then(Commands.m_82127_("clear")
                .executes(context -> clearBounds(context.getSource()))));
    }

    private int selectCorner(CommandSourceStack source) throws CommandSyntaxException {
        ServerPlayer player = source.m_81375_();
        String dimension = player.m_284548_().m_46472_().m_135782_().toString();
        BlockPos current = player.m_20183_();
        CornerSelection first = selections.get(player.m_20148_());

        // A new first corner is stored when none is pending or when the pending one belongs to
        // another dimension. Corners from two dimensions therefore never pair, and the older
        // pending corner is overwritten.
        if (first == null || !first.dimension.equals(dimension)) {
            selections.put(player.m_20148_(), new CornerSelection(dimension, current));
            source.m_288197_(() -> Component.m_237110_("command.santas_requests.corner_one", current.m_123341_(),
                current.m_123342_(), current.m_123343_()), false);
            return 1;
        }

        SantaBounds bounds = SantaBounds.between(first.pos, current);
        // A box over the cap is rejected but the first corner stays pending, so the player can
        // move and run the command again to pick a different second corner.
        if (bounds.volume() > SantaConfig.MAX_BOUNDS_VOLUME.get()) {
            source.m_81352_(Component.m_237110_("command.santas_requests.too_large", bounds.volume(),
                SantaConfig.MAX_BOUNDS_VOLUME.get()));
            return 0;
        }

        // Saving replaces any bounds already stored for this dimension. The pending entry is
        // removed only after the save succeeds.
        SantaSavedData.get(source.m_81377_()).setBounds(dimension, bounds);
        selections.remove(player.m_20148_());
        source.m_288197_(() -> Component.m_237110_("command.santas_requests.saved", bounds.min().m_123341_(),
            bounds.min().m_123342_(), bounds.min().m_123343_(), bounds.max().m_123341_(), bounds.max().m_123342_(),
            bounds.max().m_123343_()), true);
        return 1;
    }

    private int showStatus(CommandSourceStack source) throws CommandSyntaxException {
        ServerPlayer player = source.m_81375_();
        String dimension = player.m_284548_().m_46472_().m_135782_().toString();
        // Status looks only at the dimension the player is currently in.
        SantaBounds bounds = SantaSavedData.get(source.m_81377_()).bounds(dimension);
        if (bounds == null) {
            source.m_81352_(Component.m_237115_("command.santas_requests.not_set"));
            return 0;
        }

        source.m_288197_(() -> Component.m_237110_("command.santas_requests.status", bounds.min().m_123341_(),
            bounds.min().m_123342_(), bounds.min().m_123343_(), bounds.max().m_123341_(), bounds.max().m_123342_(),
            bounds.max().m_123343_(), bounds.volume()), false);
        return 1;
    }

    private int cancelSelection(CommandSourceStack source) throws CommandSyntaxException {
        ServerPlayer player = source.m_81375_();
        selections.remove(player.m_20148_());
        source.m_288197_(() -> Component.m_237115_("command.santas_requests.cancelled"), false);
        return 1;
    }

    private int clearBounds(CommandSourceStack source) throws CommandSyntaxException {
        ServerPlayer player = source.m_81375_();
        String dimension = player.m_284548_().m_46472_().m_135782_().toString();
        // clearBounds reports whether an entry existed. That result picks the message key and
        // makes the command return 1 or 0.
        boolean removed = SantaSavedData.get(source.m_81377_()).clearBounds(dimension);
        source.m_288197_(() -> Component.m_237115_(removed ? "command.santas_requests.cleared"
            : "command.santas_requests.not_set"), true);
        return removed ? 1 : 0;
    }

    private record CornerSelection(String dimension, BlockPos pos) {
    }
}
