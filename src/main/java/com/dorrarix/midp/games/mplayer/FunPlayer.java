/*
 * Plays MIDI resources one after another on its own thread, in an order held as a list of indices
 * into the file-name list. run loads a file through refreshPlayer when the position has changed
 * and the player is absent or prefetched, starts it, and then waits durationGap milliseconds or
 * until notified. refreshPlayer first moves the position by the play mode through sequenceRefresh
 * and then builds a looping player for the file at that position. setCurrent, stop and the sound
 * switches act on the shared player and position from other threads, and notify wakes the waiting
 * loop.
 */
package com.dorrarix.midp.games.mplayer;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;

public class FunPlayer implements Runnable, PlayerListener {

	public static final boolean ON = true;	
	public static final boolean OFF = false;	
	
	/**
	 * When false, run neither loads nor starts a file; setSoundOn and setSoundOff flip it and
	 * start or stop the current player.
	 */
	private boolean sound;
	
	/**
	 * Play modes for setState. CURRENT_LOOP has no case in sequenceRefresh, so the position stays
	 * unchanged in that mode.
	 */
	public final int LOOP = 1;
	public final int ONCE = 2;
	public final int REVERCE_LOOP = 3;
	public final int REVERCE_ONCE = 4;
	public final int CURRENT_LOOP = 5;
	public final int CURRENT_ONCE = 6;

	private Thread thread;
	private Player player;
	private Vector soundFiles;
	private Vector sequence;
	private boolean running;
	/**
	 * Position within sequence, not an index into soundFiles.
	 */
	private int current;
	/**
	 * Position last passed to refreshPlayer by run; starting at -1 forces the first load.
	 */
	private int old;
	/**
	 * Milliseconds for each wait in run; 0 waits until notified.
	 */
	private long durationGap;
	private int state;
	private InputStream inputStream;
	
	
	private static byte[] encode(String str){	//encoding 
		
		return change( str.getBytes() );
		
	}
	
	/** Reverses the byte order and inverts every bit.
	 * @param data - bytes to transform
	 * @return byte[]  - transformed bytes
	 */
	private static byte[] change( byte[] data ){
		
		byte[] converted = new byte[ data.length ];
		
		for( int i = 0 ; i < data.length ; i ++ )
			converted[ converted.length - 1 - i ] = (byte) ~data[i];
		
		return converted;
	}
	
	private static String decode( byte[] data ){
		return (  new String(change(data)) ) ;
	}
	
	/**
	 * Fills sequence with 0 to n-1, so three names give the order 0, 1, 2.
	 */
	public FunPlayer(String[] soundFile, boolean sound) throws IOException{
		
		soundFiles = new Vector();
		sequence   = new Vector();
		
		for (int i=0; i<soundFile.length; i++){
			soundFiles.addElement(soundFile[i]);
			sequence.addElement(new Integer(i));
		}
			
		state = LOOP;
		current = 0;
		durationGap = 0;
		this.sound = sound;
	}		
	
	public FunPlayer(boolean sound) throws IOException{
		this( new String[]{}, sound);
	}
	
	/**
	 * A new thread starts only if none exists or the last one has ended, so repeated calls do not
	 * run two loops at once.
	 */
	public void start(){
		
		if ( thread == null || !thread.isAlive()){
			thread = new Thread(this);
			thread.start(); 
		}
	}
	
	private void refreshPlayer(){
		try{
			boolean wasRunning = running;
			sequenceRefresh();
			// ONCE and REVERCE_ONCE stop the playback at the end of the sequence: nothing more loads.
			if (wasRunning && !running && state != CURRENT_ONCE)
				return;
			// Releases the previous player before the next one is built.
			defplayer();
			System.gc();
			int index     = ((Integer)sequence.elementAt(current)).intValue();
			String name   = (String)soundFiles.elementAt(index);
			inputStream   = getClass().getResourceAsStream(name);
			player        = Manager.createPlayer(inputStream, "audio/midi");
			// -1 repeats the file without end, so the next file loads only when run calls
			// refreshPlayer again.
			player.setLoopCount(-1);
			player.realize();
			player.prefetch();
			System.gc();
		}catch(IOException ex){ex.printStackTrace();
		}catch(javax.microedition.media.MediaException ex){ex.printStackTrace();
		}catch(Exception ex){ex.printStackTrace();}
	}
	
	public void run(){
		running = true;
		old = -1;
		while(running){
			try{
				// Because old is set before refreshPlayer moves current, old and current differ
				// again afterwards. Another load therefore happens on any later pass that finds
				// the player back in PREFETCHED, as after setSoundOff stops it.
				if(sound && !soundFiles.isEmpty() && !sequence.isEmpty() && (player == null || player.getState() == Player.PREFETCHED) ){
					if ( old != current ){
						old = current;
						refreshPlayer();
					}
				}
				if(sound && player != null && player.getState() != Player.STARTED){
					player.start();
				}
					
				try{
					 synchronized(this){
						System.gc();	
						// With durationGap 0, wait blocks until a notify, so the loop sleeps until
						// setCurrent or stop wakes it. A stop on this thread leaves the loop at once.
						if (running)
							wait(durationGap);	
					 }
				}catch (InterruptedException ex){
				}
			}catch(javax.microedition.media.MediaException ex){
			}catch(Exception ex){	ex.printStackTrace();
			}	
		}
		
	}
	
		
	/**
	 * Moves current by one in the mode's direction and wraps: with three entries LOOP goes from 2
	 * to 0 and REVERCE_LOOP from 0 to 2. ONCE stops after wrapping to 0 and REVERCE_ONCE after
	 * wrapping to 2. CURRENT_ONCE stops without moving.
	 */
	private void sequenceRefresh(){

		switch(state){
		case LOOP:
			current = (current == (sequence.size()-1))? 0: current+1;
			break;
		case REVERCE_LOOP:
			current = (current == 0)? (sequence.size()-1): current-1;
			break;
		case ONCE:
			current = (current == (sequence.size()-1))? 0: current+1;
			if (current == 0)
				stop();
			break;
		case REVERCE_ONCE:
			current = (current == 0)? (sequence.size()-1): current-1;
			if (current == (sequence.size()-1))
				stop();
			break;
		case CURRENT_ONCE:
			stop();
			break;
		}
	}
	
	/**
	 * The notify ends a wait of the run loop, which then sees running false.
	 */
	public void stop(){
		running = false;
		try{defplayer();}catch(MediaException me){
		}
		synchronized(this){
			notify();
		}
	}
	
	/**
	 * anArray must have at least as many slots as there are file names.
	 */
	public void getSoundFiles(Object[] anArray){		//Get array of sound files name  
		soundFiles.copyInto(anArray);
	}
	public void setSoundFile(String soundFile){
		soundFiles.addElement(soundFile);
	}
	
	public int getCurrent(){
		return current;
	}
	
	/**
	 * Loads at once. Because refreshPlayer advances first, the file loaded follows the given
	 * position. The notify then wakes run, which starts that file without loading again.
	 */
	public synchronized void setCurrent(int current){	//Set position of sequence  
		this.current = current;
		refreshPlayer();
		old = this.current;
		synchronized(this){
			System.gc();
			notify();
		}
	}
	
	public long getDurationGap(){
		return durationGap;
	}
	
	public void setDurationGap(long durationGap){		//Set the wait time between playback loop passes 
		this.durationGap = durationGap;
	}
	
	public int[] getSequence(){
		int[] seq = new int[sequence.size()];		  //Get sequence as int array s1,s2,s3.... 
		int i=0;
		for (Enumeration enu = sequence.elements(); enu.hasMoreElements(); ){
			seq[i] = ((Integer) enu.nextElement()).intValue();
			i++;
			}
		return seq;
	}
	
	/**
	 * Resets the position to 0 and keeps only indices below the number of file names, so with two
	 * files {0, 5, 1} becomes 0, 1.
	 */
	public void setSequence(int[] sequence){
		this.sequence.removeAllElements();
		try{
		current = 0;
			for (int i=0; i<sequence.length; i++){
				if(sequence[i] < this.soundFiles.size())
					this.sequence.addElement(new Integer(sequence[i]));
			}
		}catch (Exception e){e.printStackTrace();}
	}
	
	public int getState(){
		return state;
	}
	
	public void setState(int state){					//LOOP, ONCE, REVERCE_LOOP, REVERCE_ONCE,
		this.state = state;								//CURRENT_LOOP, CURRENT_ONCE	
	}
	
	public void setSoundOn(){
		sound = true;
		try{
			
			if(player != null)
				player.start();
		}catch(MediaException ex){
			ex.printStackTrace();
		}
	}
	
	/**
	 * If stopping fails, reset drops the reference without closing the player.
	 */
	public void setSoundOff(){
		sound = false;
		try{
			if(player != null && player.getState() == Player.STARTED)
				player.stop();
		}catch(MediaException me){	
			reset();
		}
	}
	
	public boolean isSound(){
		return sound;
	}
	
	/**
	 * Only players built by play register this listener, so this runs only for them.
	 */
	public void playerUpdate(Player player, String event, Object eventData) {
		if (event == END_OF_MEDIA){
			try{
				defplayer();
				}catch (MediaException me){}
				reset();
			}
		}

	/**
	 * Any failure while building or starting the player leaves the field null.
	 */
	void play(String url)
	{
	
		try{
			defplayer();
			
	        player = Manager.createPlayer( url );                 
	        player.addPlayerListener(this);
	        player.realize();
	        player.prefetch();
	        player.start();
			
		}catch (Throwable t){
			reset();
		}
	}

	/**
	 * Steps the player down its states one at a time: stop leaves it PREFETCHED, deallocate then
	 * brings it to REALIZED, and close ends it. The field is cleared once the steps finish, even
	 * when no player was set.
	 */
	void defplayer() throws MediaException
	{
	    if (player != null){
			if(player.getState() == Player.STARTED)
	           player.stop();
		    if(player.getState() == Player.PREFETCHED)
		       player.deallocate();
		    if((player.getState() == Player.REALIZED)
	         || (player.getState() == Player.UNREALIZED))
	           player.close();
	    }
	    player = null;
	}

	void reset()
	{
		player = null;
	}

	/**
	 * Swallows the release error and clears the field either way.
	 */
	void stopPlayer() {
		try{
			defplayer();
		}catch (MediaException me){
			
		}
		reset();
	}
	
}
