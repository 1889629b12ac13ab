/*
 * Handles ID card number strings by position: it widens 15-digit numbers to 18 and slices date
 * fields and a gender code from fixed offsets. The getters expect the 18-character layout, with
 * the year at indexes 6 to 9, month at 10 to 11, day at 12 to 13 and the code digit at 16.
 */
package solrato.utilpackage;

public class IdCardUtil {

    public static String  completeIdCard(String identityCard)
    {
        identityCard = identityCard.trim(); //去掉空格
        StringBuffer stringBuffer=new StringBuffer(identityCard);
        char[]ch={'1','0','X','9','8','7','6','5','4','3','2'};//校验字符
        int sum = 0;
        if(identityCard != null){
            // Numbers of any other length come back trimmed but otherwise unchanged.
            if(identityCard.length() ==15){
                //表示是15位身份证号，需要转换成18位身份证号
                stringBuffer.insert(6, "19");//在第六为插入十九
                for(int i=0;i<stringBuffer.length();i++) {
                    char ss=stringBuffer.charAt(i);
                    Character H=new Character(ss);
                    // After "19" is inserted the buffer holds 17 digits, so each weight is
                    // 2^(17-i) mod 11, running from 7 at i = 0 to 2 at i = 16; a non-digit throws
                    // NumberFormatException.
                    sum=sum+(Integer.parseInt(H.toString())*(((int) Math.pow(2, stringBuffer.length() - i)) % 11));
                }
                int Y=sum%11;
                // The remainder indexes the check character table, so remainder 0 gives '1' and 2
                // gives 'X'.
                stringBuffer.append(ch[Y]);
            }
        }

        return stringBuffer.toString() ;

    }

    /**
     * 从身份证号获取出生日   注意要转型去掉0
     * @param cardNum
     * @return
     */
    public static Short getBirthDay(final String cardNum){
        // Short.valueOf drops a leading zero, so "05" gives 5; input shorter than 14 chars throws
        // StringIndexOutOfBoundsException.
        return Short.valueOf(cardNum.substring(12, 14));
    }
    /**
     * 从身份证号获取出生月 注意要转型去掉0
     * @param cardNum
     * @return
     */
    public static Short getBirthMonth(final String cardNum){
        return Short.valueOf(cardNum.substring(10, 12));
    }
    /**
     * 从身份证号获取出生年 注意要转型去掉0
     * @param cardNum
     * @return
     */
    public static Short getBirthYear(final String cardNum){
        return Short.valueOf(cardNum.substring(6, 10));
    }

    public static int getGender(final String cardNum){
        if (cardNum.length() == 18) {
            // An odd digit gives 1, an even one 2, and any length other than 18 gives 0.
            if (Integer.parseInt(cardNum.substring(16, 17))%2 == 1 ){
                return 1;
            }else if (Integer.parseInt(cardNum.substring(16, 17))%2 == 0){
                return 2;
            }else {
                return 0;
            }
        }else {
            return 0;
        }

    }
}
