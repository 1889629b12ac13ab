/*
 * Pins the name and ID card rules of InputValidator, and IdCardUtil's completion of 15-digit
 * numbers to 18, with fixed examples in plain JUnit. Each invalid example breaks one rule and sits
 * beside valid ones.
 */
package com.solrato.andundoctor.shared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import solrato.utilpackage.IdCardUtil;
import solrato.utilpackage.InputValidator;

/**
 * 姓名和身份证号的校验规则（认证、修改姓名、修改身份证号、绑定银行卡用）
 */
public class InputValidatorTest {

    @Test
    public void namesAreTwoOrMoreChineseCharactersWithOptionalMiddleDot() {
        assertTrue(InputValidator.isValidName("张三"));
        assertTrue(InputValidator.isValidName("阿依古丽·买买提"));
        assertFalse(InputValidator.isValidName("张"));
        assertFalse(InputValidator.isValidName("张3"));
        assertFalse(InputValidator.isValidName("Zhang San"));
        // A middle dot may only join characters, never lead the name.
        assertFalse(InputValidator.isValidName("·张三"));
        assertFalse(InputValidator.isValidName(""));
    }

    @Test
    public void idCardNeedsFormatBirthdayAndCheckDigit() {
        assertTrue(InputValidator.isValidIdCard("11010519491231002X"));
        // The X check digit is accepted in lower case as well.
        assertTrue(InputValidator.isValidIdCard("11010519491231002x"));
        assertTrue(InputValidator.isValidIdCard("330106199003070014"));
        // 校验码不对
        assertFalse(InputValidator.isValidIdCard("330106199003070015"));
        // 出生日期不存在
        assertFalse(InputValidator.isValidIdCard("330106199002300014"));
        // 位数、字符不对
        assertFalse(InputValidator.isValidIdCard("33010619900307001"));
        assertFalse(InputValidator.isValidIdCard("33010619900307001A"));
        // 15 位的按 IdCardUtil 补成 18 位后校验
        assertTrue(InputValidator.isValidIdCard("110105491231002"));
        // 13 digits is neither 15 nor 18 long, so it is not an ID card number.
        assertFalse(InputValidator.isIdCardNumber("1101054912310"));
    }

    @Test
    public void fifteenDigitNumberGetsTheCentury19AndItsCheckDigit() {
        // The spaces around the input show it is trimmed before 19 and the check digit are added.
        assertEquals("11010519491231002X", IdCardUtil.completeIdCard(" 110105491231002 "));
        // An 18-digit number comes back unchanged.
        assertEquals("330106199003070014", IdCardUtil.completeIdCard("330106199003070014"));
    }
}
