/*
 * Keeps the top three scores as name and run pairs, loads them from a Recorder at construction and
 * writes all three back after each change. Each entry uses the key "name1" to "name3" and is
 * stored as "name;run", so "Ann;42" holds name "Ann" and run 42. isTopperScore decides whether a
 * run qualifies. saveRecord inserts it in descending order. The paint methods draw the table and
 * the winning-screen background.
 */
package unnamed;

import com.dorrarix.midp.games.record.Recorder;

import java.io.IOException;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Scorer {
	
	Recorder recorder;
	
	Winner[] winner = new Winner[3];
	
	Image bgImage;
	Image menuImage;

	Scorer(Recorder recorder){
		this.recorder = recorder;
		
		// A missing key gets the placeholder "****" with run 0 and is written at once, so later
		// loads always find all three keys.
		for(int i = 1; i<=3;i++){
			String key = "name"+i; //recorder key string
			if(recorder.containsKey(key)){
				winner[i-1] = new Winner(key,recorder.get(key));
			}
			else{
				winner[i-1] = new Winner(key,"****",0);
				winner[i-1].storeData();
			}
			System.out.println(winner[i-1]+":"+i);
		}
		try {
			bgImage = Image.createImage("/bg1.png");
			menuImage = Image.createImage("/menu.png");
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}
	
	public void paintTopScorer(Graphics graphics){
		graphics.setFont(Font.getFont(Font.FACE_MONOSPACE,
				Font.STYLE_BOLD, Font.SIZE_LARGE));
		graphics.drawString(" High Scores ", 
				55, 70, 0);
		graphics.setColor(221,14,6);
		int x= 65,y=100;
		// Rows are drawn 30 pixels apart, with each run printed 75 pixels right of its name.
		for(int i=0; i<winner.length;i++){
			graphics.drawString((i+1)+")"+winner[i].name, 
					x, y, 0);
			graphics.drawString(winner[i].run+"", 
					x+75, y, 0);
			y+=30;
		}
	}
	
	public void paintWinningScreen(Graphics graphics){
		graphics.drawImage(bgImage, 0, 0, 0);
		graphics.drawImage(menuImage, 35, 16, 0);
	}
	
	/**
	 * Returns true if run beats any of the three entries, so a score below the best one but above
	 * the third still counts.
	 */
	public boolean isTopperScore(int run){
		for(int i=0; i<winner.length;i++){
			if(winner[i].run<run){
				return true;
			}
		}
		return false;
	}
	
	public void saveRecord(String name,int run){
		System.out.println(winner[0]+":"+0);
		System.out.println(winner[1]+":"+1);
		System.out.println(winner[2]+":"+2);
		
		// Entries are kept in descending order, so a new run shifts the entries below its slot
		// down one place and the old third entry is dropped. For example, runs 50, 30, 10 with a
		// new 40 become 50, 40, 30. A tie with an entry does not displace it.
		if(run > winner[0].run){
			
			winner[2].run= winner[1].run;
			winner[2].name= winner[1].name;
			winner[1].run= winner[0].run;
			winner[1].name= winner[0].name;
			
			winner[0].run= run;
			winner[0].name= name;
		}else if(run > winner[1].run){
			winner[2].run= winner[1].run;
			winner[2].name= winner[1].name;
			winner[1].run= run;
			winner[1].name= name;
		}else if(run > winner[2].run){
			winner[2].run= run;
			winner[2].name= name;			
		}
		// All three entries are rewritten, because a shift changes every entry below the new one.
		for(int i=0; i<3;i++){
			winner[i].storeData();
		}
	}
	
	class Winner{
		public Winner(String key , String name, int run){
			this.key = key;
			this.name = name;
			this.run = run;
		}

		public Winner(String key , String data) {
			this.key = key;
			// Splits at the first ';'. Without one, name stays null and run stays 0. A non-numeric
			// run part makes Integer.parseInt throw NumberFormatException.
			if (data!=null && data.indexOf(";")>=0){
				this.name = data.substring(0,data.indexOf(";"));
				this.run = Integer.parseInt
						(data.substring(data.indexOf(";")+1));
			}	
		}

		public String toString(){
			return name+";"+run;
		}
		
		/**
		 * Any error while writing is printed and ignored, so the values kept in memory can differ
		 * from what is stored.
		 */
		public void storeData(){
			try {
				System.out.println(key +":"+toString());
				recorder.add(key, toString());
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		
		String key;
		String name;
		int run;
	}
	

}
