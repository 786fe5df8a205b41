/*
 * Tracks which levels, and which modes within each level, are unlocked (1 unlocked, 0 locked),
 * writes each unlock to Rms under keys such as "level_lock1" or "mode_lock02", and restores both
 * arrays from Rms through the two fetch methods. Finishing the last mode of a level makes
 * Locker_Update_Mode fall through to Locker_Update_Level, which unlocks the next level and resets
 * the current mode to 0. Level 0, and mode 0 of every level, always read back as unlocked.
 */
package com.evdavel.resource_manager;

public class Locker {

    public static int Level_Size = 2;
    public static int Current_LevelNumber = 0;
    /**
     * Sized from Level_Size when the class loads, as Mode_lock is too, so changing Level_Size
     * afterwards does not resize either array.
     */
    public static int[] level_lock = new int[Level_Size];

    public static void Locker_Update_Level(int sentUpdate) {
        // Example: finishing level 0 gives temp 1, below Level_Size 2, so level 1 is unlocked,
        // saved and made current; finishing level 1 gives temp 2 and changes nothing.
        int temp = (sentUpdate + 1);
        if (temp < Level_Size) {
            level_lock[temp] = 1;//unlocked
            Rms.Set("level_lock" + temp, "1");//Database

            //for playable
            Current_LevelNumber = (temp);
            Current_ModeNumber = 0;
        }
    }

    //for others point of view, Kindly Use Current_Level 
    //ONLY to get level number for playable
    public static void Locker_Set_Level(int level) {
        Current_LevelNumber = level;
    }

    public static void Locker_Fetch_Level_Data() {
        for (int i = 0; i < Level_Size; i++) {
            String temp = Rms.Get("level_lock" + i);
            temp = temp.trim();
            if (i == 0) {
                level_lock[i] = 1;//unlocked
            } else {
                // Only the exact stored text "1" unlocks a level; any other text leaves it locked,
                // so the parse below can only read 1.
                if (temp.equals("1")) {
                    //Unlocked
                    try {
                        int x = Integer.parseInt(temp);
                        level_lock[i] = x;
                    } catch (Exception ee) {
                        System.out.println("FETCHNG LOCKER DATA ERROR");
                    }
                } else {
                    level_lock[i] = 0; //locked
                }
            }
        }
    }

    public static int Mode_Size = 3;
    public static int Current_ModeNumber = 0;
    public static int[][] Mode_lock = new int[Level_Size][Mode_Size];

    public static void Locker_Update_Mode(int sentLevelUpdate, int sentModeUpdate) {
        // Example with Mode_Size 3: (0, 1) unlocks mode 2 of level 0 under "mode_lock02"; (0, 2)
        // is the last mode, so level 1 unlocks instead; (1, 2) is the last mode of the last level
        // and changes nothing.
        if (sentModeUpdate < Mode_Size - 1) {
            int temp = (sentModeUpdate + 1);
            Mode_lock[sentLevelUpdate][temp] = 1;//unlocked
            Rms.Set("mode_lock" + sentLevelUpdate + temp, "1");//Database
            //for playable
            Current_ModeNumber = (temp);
        } else if (sentLevelUpdate < Level_Size - 1) {
            Locker_Update_Level(sentLevelUpdate);
        }
    }

    public static void Locker_Set_Mode(int mode) {
        Current_ModeNumber = mode;
    }

    public static void Locker_Fetch_Mode_Data() {
        for (int i = 0; i < Level_Size; i++) {
            for (int j = 0; j < Mode_Size; j++) {
                String temp = Rms.Get("mode_lock" + i + j);
                temp = temp.trim();
                if (j == 0) {
                    Mode_lock[i][j] = 1;//unlocked
                } else {
                    if (temp.equals("1")) {
                        //Unlocked
                        try {
                            int x = Integer.parseInt(temp);
                            Mode_lock[i][j] = x;
                        } catch (Exception ee) {
                            System.out.println("FETCHNG MODE LOCKER DATA ERROR");
                        }
                    } else {
                        Mode_lock[i][j] = 0; //locked
                    }
                }
            }
        }
    }
}
