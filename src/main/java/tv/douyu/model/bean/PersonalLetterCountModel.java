/*
 * Maps the pmNew and result strings from a message-count response; both default to "" when their
 * keys are absent.
 */
package tv.douyu.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class PersonalLetterCountModel {

		/**
		 * error :0
		 * msg :
		 * data : {"pmNew":"1","result":"4"}
		 */

		/**
		 * pmNew : 1
		 * result : 4
		 */

		@JSONField(name = "pmNew")
		public String pmNew = "";
		@JSONField(name = "result")
		public String result = "";

}
