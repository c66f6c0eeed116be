package com.badlogic.gdx.physics.box2d;

/**
 * Pool of Body objects, each created against the world passed to the constructor.
 */
final class b extends com.dalretec.gbd.utils.Pool {

	private World a;
	
	b (World world) {
		super(100, 200);
		this.a = world;
	}

	@Override
	protected final Object newObject () {
		return new Body(this.a, 0);
	}
}
