/*
 * Keeps static unlock tables for levels and for the modes within each level, with 1 for unlocked
 * and 0 for locked, and mirrors each unlock into Rms under keys built from the indices. The fetch
 * methods rebuild the tables from Rms. The update methods unlock the entry after the one just
 * finished and move the current level or mode pointer to it.
 */
package com.evdavel.resource_manager;

public class Locker {

    public static int Level_Size=3;

    public static int Current_LevelNumber=0;
    //count from 0
    public static int []level_lock=new int[Level_Size];
    /**
     * sentUpdate is the finished level: 0 unlocks level 1 under key level_lock1, makes it current
     * and resets the mode to 0, while the last level changes nothing.
     */
    public static void Locker_Update_Level(int sentUpdate)
    {
        if((sentUpdate+1)<Level_Size)
        {
            level_lock[sentUpdate+1]=1;
            Rms.Set("level_lock"+(sentUpdate+1),1+"");
            Current_LevelNumber=(sentUpdate+1);
            Current_ModeNumber=0;
        }

    }
    public static void Locker_Set_Level(int level){Current_LevelNumber=level;}
    public static void Locker_Fetch_Level_Data()
    {
        for(int i=0;i<Level_Size;i++)
        {
            String temp=Rms.Get("level_lock"+i).trim();
            // Index 0 is unlocked whatever Rms holds; other indices need the stored text to be
            // exactly 1 after trimming.
            if(i==0)//first level always unlocked
                level_lock[i]=1;
            else{if(temp.equals("1"))
        	{
                try{
                level_lock[i]=1;
                        }
                catch(Exception ee)
                {
                    System.out.println("FETCHNG LOCKER DATA ERROR");
                }
        	}
        	else
        	{
                    level_lock[i]=0;
        	}

            }
           }

    }

    public static int Mode_Size=3;
    public static int Current_ModeNumber=0;//count from 0
    public static int [][]Mode_lock=new int[Level_Size][Mode_Size];
     public static void Locker_Update_Mode(int sentLevelUpdate,int sentModeUpdate)
    {
        // Level 1 mode 0 unlocks Mode_lock[1][1] under key mode_lock11. Finishing the last mode
        // moves on to the next level instead, and the last mode of the last level changes nothing.
        if(sentModeUpdate<(Mode_Size-1))
        {
            Mode_lock[sentLevelUpdate][sentModeUpdate+1]=1;
            Rms.Set("mode_lock"+sentLevelUpdate+(sentModeUpdate+1),1+"");
            Current_ModeNumber=(sentModeUpdate+1);
        }
        else if(sentLevelUpdate<(Level_Size-1))
        {
            Locker_Update_Level(sentLevelUpdate);
        }

    }
    public static void Locker_Set_Mode(int mode){Current_ModeNumber=mode;}
     public static void Locker_Fetch_Mode_Data()
    {
        for(int i=0;i<Level_Size;i++)
        {
            for(int j=0;j<Mode_Size;j++)
            {
            String temp=Rms.Get("mode_lock"+i+""+j).trim();
            if(j==0)
                Mode_lock[i][j]=1;
            else{if(temp.equals("1"))
        	{
                try{
                Mode_lock[i][j]=1;
                        }
                catch(Exception ee)
                {
                    System.out.println("FETCHNG MODE LOCKER DATA ERROR");
                }
        	}
        	else
        	{
                    Mode_lock[i][j]=0;
        	}

            }
            }
           }

    }

}
