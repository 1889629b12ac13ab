package com.solrato.andundoctor.start;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.solrato.andundoctor.R;
import com.solrato.andundoctor.mvp_view.activity.LaunchActivity;
import com.solrato.andundoctor.mvp_view.activity.MainActivity;
import com.solrato.andundoctor.mvp_view.activity.login.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.BackendRule;

/**
 * Not a test: the README's start command. Starts the app from its launcher with the backend
 * stand-in running and prints what each screen shows: the launch screen, the login screen, and
 * after an SMS-code login of the seed doctor 13800000001 the home with each of its tabs.
 * Run: mvn -o test -Dtest=StartWalk -Dsurefire.failIfNoSpecifiedTests=false
 * (its name keeps it out of the test run).
 */
@RunWith(RobolectricTestRunner.class)
public class StartWalk {

    @Rule
    public BackendRule backend = new BackendRule();

    private static void show(String screen, View root) {
        System.out.println("==== " + screen);
        System.out.print(Screens.visibleTexts(root));
    }

    @Test
    public void walk() {
        // Prints the andun.backend system property so the output names the backend used.
        System.out.println("backend stand-in: " + System.getProperty("andun.backend"));
        LaunchActivity launch = Screens.start(Screens.launcherIntent());
        show("启动页 LaunchActivity", launch.getWindow().getDecorView());
        // Advances the looper past the launch screen's stay.
        Screens.idleFor(3000);

        LoginActivity login = Screens.start(Screens.nextStarted(launch));
        show("登录页 LoginActivity", login.getWindow().getDecorView());
        System.out.println("(验证码登录 13800000001)");
        Intent home = Screens.loginWithSmsCode(login, "13800000001");

        MainActivity main = Screens.start(home);
        // Real time passes so the home's first answers can arrive before printing.
        Screens.settle(1000);
        // The same tab order as in HomeTest.
        int[] tabs = {R.id.tv_main_tab_follow, R.id.tv_main_tab_statistics, R.id.tv_main_tab_inquiry,
                R.id.tv_main_tab_chronic, R.id.tv_main_tab_risk, R.id.tv_main_tab_consultation,
                R.id.tv_main_tab_message, R.id.tv_main_tab_personal};
        for (int tab : tabs) {
            main.findViewById(tab).performClick();
            Screens.settle(500);
            // The whole window is printed once for each visible fragment.
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f.isVisible()) {
                    show("主页 MainActivity / " + f.getClass().getSimpleName(), main.getWindow().getDecorView());
                }
            }
        }
    }
}
