-- Stand-in for the app's backend database: the schema of the in-memory H2 (MySQL mode) database that
-- backend.BackendServer loads. Tables and columns are the ones the app's own SQL and its reply classes
-- use; the last two keep what the OTP and messaging endpoints are sent.

CREATE TABLE `users` (
  `id` INT AUTO_INCREMENT PRIMARY KEY,
  `name` VARCHAR(100) NULL, `surname` VARCHAR(100) NULL, `address` VARCHAR(500) NULL,
  `mobile` VARCHAR(20) NOT NULL UNIQUE,
  `state` VARCHAR(100) NULL, `district` VARCHAR(100) NULL, `city` VARCHAR(100) NULL,
  `pincode` VARCHAR(10) NULL, `role` VARCHAR(20) NOT NULL DEFAULT 'user',
  `is_painter` VARCHAR(5) NULL, `direct_seller_id` VARCHAR(100) NULL
);

CREATE TABLE `profile_images` (
  `id` INT AUTO_INCREMENT PRIMARY KEY, `img_url` VARCHAR(500) NOT NULL, `userid` VARCHAR(20) NOT NULL UNIQUE
);

CREATE TABLE `settings` (
  `id` INT AUTO_INCREMENT PRIMARY KEY,
  `whatsapp_mobile` VARCHAR(20), `call_mobile` VARCHAR(20),
  `pricelist` VARCHAR(500), `brochure` VARCHAR(500), `hindi_brochure` VARCHAR(500),
  `webview_title` VARCHAR(200), `webview_url` VARCHAR(500),
  `version` VARCHAR(20) NOT NULL, `versioncode` VARCHAR(10) NOT NULL,
  `app_oened` INT NOT NULL DEFAULT 0
);

CREATE TABLE `banners` (`id` INT AUTO_INCREMENT PRIMARY KEY, `img_url` VARCHAR(500), `link` VARCHAR(500));

CREATE TABLE `feedback_products` (`name` VARCHAR(200) NOT NULL);

CREATE TABLE `feedbacks` (
  `id` INT AUTO_INCREMENT PRIMARY KEY, `userid` VARCHAR(20), `product_name` VARCHAR(200),
  `batch_no` VARCHAR(100), `painting_status` VARCHAR(100), `description` VARCHAR(4000),
  `date` VARCHAR(40), `status` VARCHAR(20) DEFAULT 'pending', `remark` VARCHAR(1000) NULL,
  `deleted` VARCHAR(2) DEFAULT '0', `token` VARCHAR(40) UNIQUE, `ratings` VARCHAR(5) NOT NULL DEFAULT '0'
);

CREATE TABLE `chatting` (
  `id` INT AUTO_INCREMENT PRIMARY KEY, `chat_id` VARCHAR(40) NOT NULL, `message` VARCHAR(4000) NOT NULL,
  `added_by` VARCHAR(20) NOT NULL, `time` VARCHAR(8), `translated` VARCHAR(4000) NULL,
  INDEX(`chat_id`)
);

CREATE TABLE `testimonials` (
  `id` INT AUTO_INCREMENT PRIMARY KEY, `title` VARCHAR(1000), `description` VARCHAR(4000),
  `status` VARCHAR(20) DEFAULT 'pending', `deleted` VARCHAR(2) DEFAULT '0', `featured` VARCHAR(2) DEFAULT '0',
  `userid` VARCHAR(20), `date` VARCHAR(40), `remark` VARCHAR(1000) NULL,
  `cover_img` VARCHAR(500), `post_code` VARCHAR(40), `location` VARCHAR(200)
);

CREATE TABLE `images` (
  `id` INT AUTO_INCREMENT PRIMARY KEY, `img_url` VARCHAR(500), `common_id` VARCHAR(40), INDEX(`common_id`)
);

CREATE TABLE `more_info` (
  `id` INT AUTO_INCREMENT PRIMARY KEY, `title` VARCHAR(200), `description` VARCHAR(4000),
  `image_link` VARCHAR(500), `pdf_link` VARCHAR(500), `deleted` VARCHAR(2) DEFAULT '0'
);

CREATE TABLE `all_states` (`state` VARCHAR(100) NOT NULL);

CREATE TABLE `all_districts` (`state` VARCHAR(100) NOT NULL, `district` VARCHAR(100) NOT NULL);

CREATE TABLE `store_locator` (
  `name` VARCHAR(200), `owner_name` VARCHAR(200),
  `address` VARCHAR(500), `whatsapp` VARCHAR(20), `mobile` VARCHAR(20), `lat_long` VARCHAR(60),
  `state` VARCHAR(100) NOT NULL, `district` VARCHAR(100) NOT NULL, `city` VARCHAR(100) NOT NULL
);

CREATE TABLE `products` (
  `id` INT AUTO_INCREMENT PRIMARY KEY, `name` VARCHAR(200) NOT NULL,
  `pack_size` VARCHAR(10) NOT NULL, `mrp` VARCHAR(20) NOT NULL, `tintable` VARCHAR(5) DEFAULT '1'
);

CREATE TABLE `colorants` (
  `colorant` VARCHAR(20) NOT NULL UNIQUE,
  `hex` VARCHAR(9) NOT NULL, `price` VARCHAR(20) NOT NULL
);

CREATE TABLE `shades` (
  `id` INT AUTO_INCREMENT PRIMARY KEY, `color_code` VARCHAR(20) NOT NULL, `color_name` VARCHAR(100),
  `collection` VARCHAR(100), `product_code` VARCHAR(200), `base` VARCHAR(50), `hex` VARCHAR(9),
  `colorant_1` VARCHAR(20), `qnt_1` VARCHAR(20), `colorant_2` VARCHAR(20), `qnt_2` VARCHAR(20),
  `colorant_3` VARCHAR(20), `qnt_3` VARCHAR(20), `colorant_4` VARCHAR(20), `qnt_4` VARCHAR(20),
  `colorant_5` VARCHAR(20), `qnt_5` VARCHAR(20), `colorant_6` VARCHAR(20), `qnt_6` VARCHAR(20),
  INDEX(`color_code`)
);

CREATE TABLE `video_categories` (`id` INT AUTO_INCREMENT PRIMARY KEY, `title` VARCHAR(200), `img_url` VARCHAR(500));

CREATE TABLE `videos` (
  `id` INT AUTO_INCREMENT PRIMARY KEY, `category_id` VARCHAR(20), `title` VARCHAR(200),
  `description` VARCHAR(2000), `yt_id` VARCHAR(20)
);

-- what the OTP and messaging endpoints keep
CREATE TABLE `otps` (`mobile` VARCHAR(20) PRIMARY KEY, `otp` VARCHAR(6) NOT NULL);

CREATE TABLE `pushes` (
  `id` INT AUTO_INCREMENT PRIMARY KEY, `topic` VARCHAR(100), `title` VARCHAR(200), `body` VARCHAR(1000),
  `type` VARCHAR(40)
);
