/*
 * Checks how the plugin rewrites [Jump] signs and when it cancels them. Types and arena names are
 * lowercased and given prefixes, and lines(x) reads back the sign at (x,64,30).
 */
package me.ObviDor.DicecraftJump;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class SignTest extends PluginTest {

	String[] lines(int x) {
		Sign s = (Sign) block(x, 64, 30).getState();
		return new String[] {s.getLine(0), s.getLine(1), s.getLine(2), s.getLine(3)};
	}

	@Test
	void signsOfAnExistingArenaAreFormatted() {
		arena();
		assertFalse(sign(steve, block(1, 64, 30), "[Jump]", "join", "Parkour", "").isCancelled());
		assertArrayEquals(new String[] {"§8[Jump]", "§8join", "§cparkour", ""}, lines(1));
		sign(steve, block(2, 64, 30), "[jump]", "Checkpoint", "parkour", "2");
		assertArrayEquals(new String[] {"§8[Jump]", "§8checkpoint", "§cparkour", "§c2"}, lines(2));
		sign(steve, block(3, 64, 30), "[Jump]", "finish", "PARKOUR", "");
		assertArrayEquals(new String[] {"§8[Jump]", "§8finish", "§cparkour", ""}, lines(3));
	}

	@Test
	void signsAreCancelledForAnUnknownArenaABadLevelOrWithoutPermission() {
		arena();
		for (String type : new String[] {"join", "checkpoint", "finish"}) {
			// All three types are refused for an unknown arena, and the last message says it does
			// not exist.
			assertTrue(sign(steve, block(1, 64, 30), "[Jump]", type, "nowhere", "1").isCancelled(), type);
		}
		assertTrue(steve.messages.get(steve.messages.size() - 1).contains("Arena not exist"));
		// A level that is not a number is refused as well.
		assertTrue(sign(steve, block(1, 64, 30), "[Jump]", "checkpoint", "parkour", "two").isCancelled());
		assertTrue(steve.messages.get(steve.messages.size() - 1).contains("Checkpoint not exist"));
		Player alex = server.join("Alex", "dcjump.player");
		// Alex lacks the manager permission, so all three are cancelled and his third message
		// reports it.
		for (String type : new String[] {"join", "checkpoint", "finish"}) {
			assertTrue(sign(alex, block(1, 64, 30), "[Jump]", type, "parkour", "1").isCancelled(), type);
		}
		assertTrue(alex.messages.get(2).contains("No permissions"));
	}
}
