// Replaces the EZO protocol library: EZO I2C commands and replies.
package com.atlas_scientific.lib.ezo.enums;

public enum EResponse
{
    SUCCESSFUL_REQUEST(1), SYNTAX_ERROR(2), STILL_PROCESSING(254), NO_DATA(255);

    private final int code;

    EResponse(int l_code)
    {
        code = l_code;
    }

    // Null for a code the protocol does not define.
    public static EResponse from_code(int l_code)
    {
        for(EResponse response : values())
        {
            if(response.code == l_code)
                return response;
        }
        return null;
    }
}
