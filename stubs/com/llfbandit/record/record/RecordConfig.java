// Stand-in for the record plugin's RecordConfig (com.llfbandit.record.record): the settings a recording
// starts with. recorder.AudioRecorder only passes it along, so it holds no members.
package com.llfbandit.record.record;

public class RecordConfig {
}
