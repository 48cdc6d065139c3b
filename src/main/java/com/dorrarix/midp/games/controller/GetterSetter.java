/*
 * Keeps a static table of class-relationship records and answers encoded queries against it. The
 * static block first loads a fixed set of classes by name and then registers records of four
 * fields: keyword, subclass, superclass and key. valid becomes true only if every load succeeded.
 * Records pass in and out as byte arrays built by change over fields joined with "//". set(byte[])
 * adds records at run time, and get looks a query up, returning the stored record re-encoded or
 * ending the program when the query does not match.
 */
package com.dorrarix.midp.games.controller;

import java.util.Enumeration;
import java.util.Hashtable;

@SuppressWarnings("unchecked")
public class GetterSetter {

	/**
	 * Stays false when any Class.forName in the static block throws, and then every later get
	 * returns null.
	 */
	private static boolean valid;
	/**
	 * Maps a key string, either plain or with a count appended, to its four-field String array.
	 */
	private static Hashtable list;

	
	static {
		
		// A missing class jumps to the empty catch before any set call runs, which leaves the
		// table empty and valid false.
		try{ 
			valid = false;
			list = new Hashtable();

			String key1001 = "com.dorrarix.midp.games.spritehandler.Screen"; 
			Class.forName(key1001);

			String key1002 = "com.dorrarix.midp.games.spritehandler.FunPainter";
			Class.forName(key1002);

			String key1003 = "com.dorrarix.midp.games.spritehandler.FunSprite";
			Class.forName(key1003);
			
			String key1004 = "com.dorrarix.midp.games.spritehandler.TextSprite";
			Class.forName(key1004);
			
			String key1005 = "com.dorrarix.midp.games.spritehandler.TiledSprite";
			Class.forName(key1005);
			
			String key1006 = "com.dorrarix.midp.games.spritehandler.MainScreen";
			Class.forName(key1006);
			
			String key1007 = "com.dorrarix.midp.games.secure.Validation";
			Class.forName(key1007);

			String key1008 = "com.dorrarix.midp.games.screen.FunMidlet";
			Class.forName(key1008);

			String key1009 = "com.dorrarix.midp.games.screen.SettingMenu";
			Class.forName(key1009);
	
			String key1010 = "com.dorrarix.midp.games.record.Recorder";
			Class.forName(key1010);
			
			String key1011 = "com.dorrarix.midp.games.mplayer.FunPlayer";
			Class.forName(key1011); 

			String key1012 = "com.dorrarix.midp.games.imager.FunImage";
			Class.forName(key1012);

			String key1014 = "com.dorrarix.midp.games.screen.AboutDorrarix";
			Class.forName(key1014);

			String key1015 = "com.dorrarix.midp.games.screen.SettingScreen";
			Class.forName(key1015);

			String key1016 = "com.dorrarix.midp.games.spritehandler.AnimatedSprite";
			Class.forName(key1016);

			String key1017 = "com.dorrarix.midp.games.spritehandler.AnimatedTextSprite";
			Class.forName(key1017);
			
			String key1018 = "com.dorrarix.midp.games.spritehandler.AnimatedTiledSprite";
			Class.forName(key1018);
			
			String key1019 = "com.dorrarix.midp.games.spritehandler.ChildScreen";
			Class.forName(key1019);
			

			set("dorrarix", key1019, key1001, "Screen1001");
			
			set("dorrarix", key1007, key1001, "Screen1001");

			set("dorrarix", key1014, key1001, "Screen1001");

			set("dorrarix", key1015, key1001, "Screen1001");
			
			set("dorrarix", key1016, key1003, "FunSprite1003");
			
			set("dorrarix", key1017, key1004, "TextSprite1004");

			set("dorrarix", key1018, key1005, "TiledSprite1005");

			set("dorrarix", "com.dorrarix.midp.games.controller.JannuBackground", key1001, "Screen1001");
			
			set("dorrarix", " com.dorrarix.midp.games.controller.JannuMenuScreen", key1001, "Screen1001");

			set("dorrarix", " com.dorrarix.midp.games.controller.JannuSplashScreen", key1001, "Screen1001");

			set("dorrarix", " com.dorrarix.midp.games.controller.JannuGameScreen", key1001, "Screen1001");

			set("dorrarix", "com.dorrarix.midp.games.controller.JannuMidletScreen", key1008, "FunMidlet1008");

			valid = true;
			
			

		}catch(ClassNotFoundException ex){
			
		}

		
	}
	
	/**
	 * Stores the record under its key plus the number of keys already present that start with that
	 * key but differ from it, so the first "Screen1001" record lands at "Screen10010" and the next
	 * at "Screen10011", and repeated keys never overwrite each other.
	 */
	private static void set(String keyword, String subclass, String superclass, String key ){
		
		String[] data = { keyword, subclass, superclass, key };
		
		Enumeration enu = list.keys();
		
		int cnt = 0;
		
		for( ; enu.hasMoreElements() ; ) {
			
			String key1 = (String)enu.nextElement();
			
			if( key1.startsWith( data[3] ) && !key1.equals( data[3] ) )
				cnt++;
				
		}

		list.put(data[3] + cnt, data);		
		
	}

	
	public static void set( byte[] data ){
		
		String[] str = convert(data);
		
		// A "fun" entry replaces whatever sits under the plain key. A "dorrarix" entry gets a
		// numbered key, as in the private set. Any other first field ends the program.
		if(str[0].equals("fun"))
			list.put(str[3], str);
		else if(str[0].equals("dorrarix")){
			
			Enumeration enu = list.keys();
			
			int cnt = 0;
			
			for( ; enu.hasMoreElements() ; ) {
				
				String key = (String)enu.nextElement();
				
				if( key.startsWith( str[3] ) && !key.equals( str[3] ) )
					cnt++;
					
			}

			list.put(str[3] + cnt, str);
			
		}else
			System.exit(0);
		
	}
	
	/**
	 * Splits the decoded text at up to three "//" separators into the four fields. A separator
	 * counts only past position 0, and once none is left every remaining field gets the same
	 * leftover text, so "a//b" gives a, b, b, b.
	 */
	private static String[] convert( byte[] data ){
		
		String str = new String(change(data));
		
		String[] constr = new String[4];
		
		for(int i = 0; i < 4 ; i++)
			if(str.indexOf("//") > 0){
				constr[i] = str.substring(0, str.indexOf("//"));
				str = str.substring( str.indexOf("//") + 2 );
			}else
				constr[i] = str;
		
		return constr;
	}

	
	/**
	 * Reverses the order and inverts each bit, so {0x01, 0x02} becomes {0xFD, 0xFE}. Applying it
	 * twice restores the input, which lets the same routine both encode and decode.
	 */
	private static byte[] change( byte[] data ){
		
		byte[] converted = new byte[ data.length ];
		
		for( int i = 0 ; i < data.length ; i ++ )
			converted[ converted.length - 1 - i ] = (byte) ~data[i];
		
		return converted;
	}

	private static byte[] encode( String[] data ){
		
		return change ( ( data[0] + "//" + data[1] + "//" + data[2] + "//" + data[3] ).getBytes() );
		
	}


	/**
	 * The query must name a key that exists as a plain entry, and only the "fun" branch of
	 * set(byte[]) creates those, since the static records carry numbered keys. For the
	 * registration keyword, a query whose superclass equals its subclass matches at once.
	 * Otherwise a numbered record under the same key must list the same subclass. The reply is the
	 * plain entry re-encoded.
	 */
	public static byte[] get( byte[] data ){
		
		
		if( ! valid )
			return null;
		
		String[] str = convert(data);
		
		// Exit code 1 marks a failed lookup here and in each branch below.
		if( ! list.containsKey(str[3]) )
			System.exit(1);
		
		boolean flag=false;
		
		if(str[0].equals("dorrarix")){

			if( ! str[2].equals(str[1]) ){
				
				Enumeration enu = list.keys();
				
				int cnt = 0;
				
				loop:
				for( ; enu.hasMoreElements() ; ) {
					
					String key = (String)enu.nextElement();
					
					if(key.startsWith( str[3] ) && !key.equals( str[3])){
						
						String[] s = (String[])list.get(key);
						
						if(	s[1].equals(str[1]) ){
							flag = true;
							break loop;
						}else
							cnt++;
						
							
					}
						
				}

			}else{
				
				flag = true;
				
			}
					
			if(flag)
				return encode((String[])list.get(str[3]));
			else
				System.exit(1);
		}else
			System.exit(1);
		
		// Java requires a return here because the language does not treat System.exit as ending
		// the method.
		return null;
	}
	 
}
