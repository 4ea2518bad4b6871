// Stand-in for the Bukkit server API: the state of a sign block; its four lines are those of the block.
package org.bukkit.block;

public class Sign extends BlockState {
	Sign(Block block) {
		super(block);
	}

	public String getLine(int i) {
		return block.lines[i];
	}

	public void setLine(int i, String line) {
		// Writes the block at once; a server's state applies only on update().
		block.lines[i] = line;
	}
}
