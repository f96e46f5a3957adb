/*
 * Buffers source frames in arrival order and hands them out through a read cursor, curPos, which
 * moves forward without removing frames. enQueue appends each frame and measures the incoming
 * bitrate over windows of about three seconds. getVideocurrent and getAudiocurrent read the frame
 * at the cursor and advance it. getVideocurrent also trims old frames from the head, up to a key
 * frame (Framekind 1). The goto methods move the cursor to a key frame or to a frame near a given
 * PTS, and every head removal pulls curPos back by one so it keeps pointing at the same frame.
 */
package com.Player.Source;

import android.util.Log;

import java.util.LinkedList;

public class PacketQueue {
	public LinkedList<TSourceFrame> myList;                //链表操作方式，先进先出，这里是先进先出的实现
	
	private int FrameBitRate = 0;//当前码率
	private int DownSize=0;
	private long DownTime=0;
	private long LastDownTime=0;
	
	/**
	 * Index of the next frame to hand out; size() counts the frames from here to the tail as still
	 * unread.
	 */
	private   int curPos =0;//保存当前指针
	/**
	 * Chooses how much history getVideocurrent keeps behind the returned frame: 10 seconds of PTS
	 * in playback, 28 otherwise.
	 */
	public boolean Isinplayback=false;//是否是回放，
	public PacketQueue()
	{
		 setcurPos(0);
		 
		 myList = new LinkedList<TSourceFrame>();  
	}
	
	public int  GetFrameBitRate()
	{
		return FrameBitRate;
	}
	
	
	//当前预览帧是否已缓存30秒了。
	public boolean IsHavePreview30s()
	{
		if(myList.isEmpty())
			   return false;
		TSourceFrame vFrame = null;
		// Requires curPos below the last index, so the newest frame is never used for the check;
		// with an empty or one-frame list the result is false.
		if(curPos < allsize()-1)
			   vFrame = myList.get(curPos);
		
		TSourceFrame MyoriFrame = myList.getFirst();
		if(vFrame!=null&&
				MyoriFrame!=null)
		{
			Log.w("IsHavePreview30s", "IsHavePreview30s is:"+Math.abs(vFrame.iPTS
		      	    - MyoriFrame.iPTS));
			if(Math.abs(vFrame.iPTS
			      	    - MyoriFrame.iPTS)>25*1000)//大于25秒
				return true;
		}
		return false;


	}
	
	public void SetIsinplayback( boolean isplayback)
	{
		this.Isinplayback=isplayback;
	}
	public int allsize()
	{
		return this.myList.size();
	}
	
	/**
	 * Only the frames and the cursor are reset; the bitrate counters keep their window.
	 */
	public void clear()
	{
	   this.setcurPos(0);
	   this.myList.clear();
	}

	public void enQueue(TSourceFrame pcktl)
	{
		
		
		// A zero LastDownTime marks the start of a new measuring window, both on the first call
		// and after each bitrate update.
		if(LastDownTime==0)
		{
		    DownSize=0;
			LastDownTime=System.currentTimeMillis();
		}
		DownSize+=pcktl.iLen;
		DownTime+=System.currentTimeMillis()-LastDownTime;
		LastDownTime=System.currentTimeMillis();
		if(DownTime>3*1000)
		{
			// Converts bytes to kilobits per second over a nominal 3-second window: 384000 bytes
			// gives 384000*8/3/1024 = 1000.
			FrameBitRate=DownSize*8/3/1024;
			LastDownTime=0;
			DownTime=0;
			DownSize=0;
			Log.w("FrameBitRate", "FrameBitRate is:"+FrameBitRate);
			
		}
		myList.add(pcktl);
		
	}	
/**
 * 获取当期音频帧
 * @return
 */
	public TSourceFrame getAudiocurrent()
	{
		if(myList.isEmpty())
			   return null;
		TSourceFrame aFrame = null;
		// Hands out a frame only while curPos is below the last index, so the newest frame waits
		// for a later arrival; with 3 frames and curPos 2 this returns null and the cursor stays.
		if(curPos < allsize()-1)
		{
			aFrame = myList.get(curPos);
			setcurPos(curPos+1);
		}
		TSourceFrame MyoriFrame = myList.getFirst();
		return aFrame;
	}
	
	/**
	 * 获取当前可以显示编码好的视频帧
	 * @return
	 */
	public TSourceFrame getVideocurrent()
	{
		if(myList.isEmpty())
		   return null;
		TSourceFrame vFrame = null;
		if(curPos < allsize()-1)
		{
			vFrame = myList.get(curPos);
			setcurPos(curPos+1);
		}
		int removeindex = -1;
		if(vFrame!=null)
		{
			// The cursor has already advanced, so the scan starts at the frame after the one being
			// returned.
			int See_curPos=curPos;
			if(Isinplayback)//回放播放时，应该调整当前所需数据帧间距小，因为回放时可能会常遇到和音频对不上情况。设置为10秒。
			{

				// Walks back toward the head and stops at the newest key frame at least 10000 PTS
				// away from the returned frame.
				for ( int i = See_curPos ; i>-1;i-- )
	     			 {
		  			     TSourceFrame RFrame = myList.get(i);

        			if(RFrame.Framekind ==1
			      	    && Math.abs(vFrame.iPTS
			      	    - RFrame.iPTS)>=10*1000)//与当前帧相差10秒及以上的参考帧之前的数据都删掉
			            {
				                removeindex=i;
				                break;
			            }


	     			 }
			}
			else
			{
    			 for ( int i = See_curPos ; i>-1;i-- )
	     			 {
		  			     TSourceFrame RFrame = myList.get(i);

        			if(RFrame.Framekind ==1
			      	    && Math.abs(vFrame.iPTS
			      	    - RFrame.iPTS)>=28*1000)//与当前帧相差28秒及以上的参考帧之前的数据都删掉
			            {
				                removeindex=i;
				                break;
			            }


	     			 }
			}
		}
		// Dropping everything before that key frame makes it the new head. Example: key frame at
		// index 5, returned frame at 40, so the cursor is 41; five head frames go and curPos ends
		// at 36. An index of 0 means there is nothing older to drop.
		if(removeindex>0)
		{
			 removetoindex(removeindex);
		}

		return vFrame;
	}
	public int getcurPos()
	{
		
		return curPos;
		
	}
	
	/**
	 * 回到第一个参考帧
	 * @return 返回当前时间戳
	 */
   public int gotoPlaybackIFrame()
   {
    	TSourceFrame curFrame = null;
		for ( int i = 0 ; i <allsize(); i++ )
    	  {
	  		
	  			 curFrame = myList.get(i);
	  			 // Takes the first key frame from the head. If none exists, curPos is unchanged
	  			 // and the PTS of the last frame visited is returned; -1 comes back only for an
	  			 // empty list.
	  			 if(curFrame.Framekind ==1)
	  			 {
	  				 setcurPos(i);
	  				break;
	  			 }
	    	  
    	  }
	  if(curFrame!=null)
		  	return curFrame.iPTS;
      return -1;
   }
   
   /**
    *到最近一个音频帧
    *@param PTS 当前视频时间戳
    *@return 返回当前时间戳
    */
    public int gotoPlayfrontAudio(int PTS)
    {
     	TSourceFrame curFrame = null;
 		// Searches from the tail, so the newest frame within 1500 of PTS wins. Without a match
 		// curPos is unchanged and the head frame's PTS is returned; an empty list gives 0.
 		for ( int i = allsize()-1 ; i > -1; i-- )
     	  {
	  			 curFrame = myList.get(i);
	  			 if(   Math.abs(curFrame.iPTS -PTS)<1500 )
	  			 {
	  				 setcurPos(i);
	  				break;
	  			 }
	    	  
     	  }
	  if(curFrame!=null)
	  {
		  	return curFrame.iPTS;
	  }
       return 0;
    }
    
    /**
     * 退回到与当前帧相差10到40秒的参考帧
     * @return 返回当前时间戳
     */
	 public int gotoPlayfrontIFrame()
	 {
	  	TSourceFrame curFrame = null;
	  				
		for ( int i = allsize()-1 ; i > -1; i-- )
	  	   {
		  			 curFrame = myList.get(i);
		  			 TSourceFrame NowFrame = myList.get(curPos);
	  			 	 // NowFrame is reread on each pass, but curPos changes only on the match that
	  			 	 // ends the loop; the PTS gap must lie strictly between 10000 and 40000.
	  			 	 if(curFrame.Framekind ==1
		  	    		&&Math.abs(curFrame.iPTS -NowFrame.iPTS)>10*1000
		  	    		&&Math.abs(curFrame.iPTS -NowFrame.iPTS)<40*1000)
		  			 {
		  				 setcurPos(i);
		  				break;
		  			 }
		    	  
	  	   }
	  if(curFrame!=null)
	        return curFrame.iPTS;
	  return -1;
	}
	 
	 /**
	  * 跳转到当前定制时间戳的参考帧
	  * @param PTS 跳转时间戳
	  * @return 返回跳转时间戳
	  */
	  public int gotoPlaybackAudio(int PTS)
	  {
	  	TSourceFrame curFrame = null;
	   				
			// Stops before the last index and takes the oldest frame within 1500 of PTS.
			for ( int i = 0; i <allsize()-1; i++ )
	  	   {
					curFrame = myList.get(i);
					if(Math.abs(curFrame.iPTS-PTS)<1500 )// 1.5秒内的音频帧跳转
					{
					   setcurPos(i);
					   break;
					}
		    			
	  	   }
	  if(curFrame!=null)
	      return curFrame.iPTS;
	  return 0;
	 }

	  public synchronized void setcurPos(int curPos)
	    {
	    	
	        this.curPos = curPos;
	        // The clamp lets remove() and removetoindex run at curPos 0 without the cursor going
	        // negative.
	        if(this.curPos < 0){
	        	this.curPos = 0;
	        }  
        }
 
  
	public int size()
	{
		return myList.size() - curPos;
	}
	
	public boolean isEmpty()
	{return myList.isEmpty();}
	
	public void remove()
	{
		// LinkedList.remove() takes the head and throws NoSuchElementException on an empty list.
		// The cursor then steps back so it still names the same frame.
		myList.remove();
		setcurPos(curPos-1);
	}
	
	public void removetoindex(int index)
	{
		Log.w("removetoindex", "removetoindex is:"+index);
		// Removes index frames from the head one at a time, so the frame that was at index becomes
		// the head.
		for(int i=0;i<index;i++)
		{
			myList.remove();
			setcurPos(curPos-1);
		}
	}

}
