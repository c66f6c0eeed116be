/*
 * Pool that builds Body objects tied to the World given at construction, passing 100 and 200 to
 * the base Pool constructor.
 */
package com.badlogic.gdx.physics.box2d;

final class BodyPool extends com.dalretec.gbd.utils.Pool {

	private World world;
	
	BodyPool (World world) {
		super(100, 200);
		this.world = world;
	}

	@Override
	protected final Object newObject () {
		return new Body(this.world, 0);
	}
}
