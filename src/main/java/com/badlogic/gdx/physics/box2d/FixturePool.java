/*
 * Pool whose newObject builds a Fixture with arguments null and 0, passing 100 and 200 to the base
 * Pool constructor.
 */
package com.badlogic.gdx.physics.box2d;

final class FixturePool extends com.dalretec.gbd.utils.Pool {
	private World world;

	FixturePool (World world) {
		super(100, 200);
		this.world = world;
	}

	@Override
	protected final Object newObject () {
		return new Fixture(null, 0);
	}
}
