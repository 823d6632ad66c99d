/*
 * Maps each arithmetic kind used by the learning screens to a pay-config LevelType, a display
 * title and an operator symbol through three static switch lookups. Each lookup returns null for
 * any case its switch leaves out, and a null argument throws NullPointerException.
 */
package com.norbeno.nglreand.ui.rq.activity.child.operation;

import app.config.pay.LevelType;

/**
 * 运算类型
 * */
public enum Operation
{
    /**
     * MIX stands for mixed operations and has its own title, but it reuses the addition symbol.
     */
    ADD, REDUCE, RIDE, EXCEPT, MIX;

    /**
     * MIX has no case here, so toMathOp(MIX) returns null, and any caller that passes the result
     * on must handle that.
     */
    public static LevelType toMathOp(Operation op)
    {
        LevelType opType = null;
        switch (op)
        {
            case ADD:
                opType = LevelType.MATH_ADD;
                break;
            case REDUCE:
                opType = LevelType.MATH_REDUCE;
                break;
            case RIDE:
                opType = LevelType.MATH_RIDE;
                break;
            case EXCEPT:
                opType = LevelType.MATH_EXCEPT;
                break;
        }
        return opType;
    }

    public static String getTitle(Operation op)
    {
        String title = null;
        switch (op)
        {
            case ADD:
                title = "加法学习";
                break;
            case REDUCE:
                title = "减法学习";
                break;
            case RIDE:
                title = "乘法学习";
                break;
            case EXCEPT:
                title = "除法学习";
                break;
            case MIX:
                title = "混合运算";
                break;
        }
        return title;
    }

    /**
     * MIX returns "+", the same symbol as ADD, so the symbol alone cannot tell the two apart.
     */
    public static String getSymbol(Operation type)
    {
        String symbol = null;
        switch (type)
        {
            case ADD:
                symbol = "+";
                break;
            case REDUCE:
                symbol = "-";
                break;
            case RIDE:
                symbol = "x";
                break;
            case EXCEPT:
                symbol = "÷";
                break;
            case MIX:
                symbol = "+";
                break;
        }
        return symbol;
    }
}
