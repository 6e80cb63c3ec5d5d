package com.cy.zspaly;

public final class R {

	/**
	 * 工具类私有化构造方法，将构造方法设为private禁止在外部实例化
	 */
	private R() {
	}
	
	public static final class layout {
		public final static int activtiy_paly = 0x7f09001b;
		
		private layout() {			
		}
	}

	public static final class string {
		public final static int app_name = 0x7f0b001f;
		
		private string() {			
		}
	}
}
