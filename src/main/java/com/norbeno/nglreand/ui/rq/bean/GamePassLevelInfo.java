/*
 * Holds one game result: the game name, the player's age at the time, the completion time as a
 * string, whether the game was passed, the difficulty level, and an optional Long id.
 */
package com.norbeno.nglreand.ui.rq.bean;

public class GamePassLevelInfo
{
    /**
     * The id is a boxed Long so it can stay null; only the six-argument constructor or setId fills
     * it.
     */
    private Long id;
    private String game; //游戏名
    private int age; //通关时的年龄
    private String completeTime;//通关时间
    private boolean right; //是否通关了
    private int level;//通关的难度系数

    public boolean isRight()
    {
        return right;
    }

    public GamePassLevelInfo() {
    }

    /**
     * This constructor leaves id null; use the six-argument one when the record already has an id.
     */
    public GamePassLevelInfo(String game, int age, String completeTime, boolean isRight, int level)
    {
        this.game = game;
        this.age = age;
        this.completeTime = completeTime;
        this.right = isRight;
        this.level = level;
    }

    public void setRight(boolean right)
    {
        this.right = right;
    }

    public int getLevel()
    {
        return level;
    }

    public void setLevel(int level)
    {
        this.level = level;
    }

    public GamePassLevelInfo(String game, int age, String completeTime, boolean isRight, int level, Long id)
    {
        this.game = game;
        this.age = age;
        this.completeTime = completeTime;
        this.right = isRight;
        this.level = level;
        this.id = id;
    }

    public String getGame()
    {
        return game;
    }

    public void setGame(String game)
    {
        this.game = game;
    }

    public String getCompleteTime()
    {
        return completeTime;
    }

    public Long getId()
    {
        return this.id;
    }

    public void setId(Long id)
    {
        this.id = id;
    }

    public void setCompleteTime(String completeTime)
    {
        this.completeTime = completeTime;
    }

    /**
     * Returns the same field as isRight, so the two accessors always agree.
     */
    public boolean getRight()
    {
        return this.right;
    }

    public int getAge()
    {
        return age;
    }

    public void setAge(int age)
    {
        this.age = age;
    }
}
