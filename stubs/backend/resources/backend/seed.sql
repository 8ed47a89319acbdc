-- Stand-in for the app's backend data: a few made-up rows of each kind the screens show, loaded by
-- backend.BackendServer after schema.sql. Every name, number and address here is invented.
-- Testimonial titles and descriptions are stored URL-encoded, as the app itself stores them.

INSERT INTO `users` (`id`, `name`, `surname`, `address`, `mobile`, `state`, `district`, `city`, `pincode`, `role`, `is_painter`, `direct_seller_id`) VALUES
 (1, 'Ravi', 'Kelkar', '12 Lotus Lane, Kothrud', '9876500001', 'Maharashtra', 'Pune', 'Pune', '411038', 'user', 'yes', 'DS-104'),
 (2, 'Meena', 'Hegde', '4 Temple Road', '9876500002', 'Karnataka', 'Mysuru', 'Mysuru', '570001', 'user', 'No', ''),
 (10, 'Support', 'Desk', 'Head Office', '9876500010', 'Maharashtra', 'Pune', 'Pune', '411001', 'admin', 'No', '');

INSERT INTO `profile_images` (`img_url`, `userid`) VALUES
 ('https://images.example/profiles/ravi.webp', '1');

INSERT INTO `settings` (`whatsapp_mobile`, `call_mobile`, `pricelist`, `brochure`, `hindi_brochure`, `webview_title`, `webview_url`, `version`, `versioncode`, `app_oened`) VALUES
 ('9876500099', '9876500098', 'https://files.example/pdf/price-list.pdf', 'https://files.example/pdf/brochure.pdf', 'https://files.example/pdf/brochure-hi.pdf', 'Colour Guide', 'https://files.example/colour-guide.html', '9.4', '69', 0);

INSERT INTO `banners` (`img_url`, `link`) VALUES
 ('https://images.example/banners/monsoon-offer.webp', 'Monsoon offer on exterior shields'),
 ('https://images.example/banners/new-shades.webp', 'Forty new shades this season');

INSERT INTO `feedback_products` (`name`) VALUES
 ('Lumora Interior Emulsion'), ('Tervane Exterior Shield'), ('Quillon Gloss Enamel');

INSERT INTO `feedbacks` (`userid`, `product_name`, `batch_no`, `painting_status`, `description`, `date`, `status`, `remark`, `deleted`, `token`, `ratings`) VALUES
 ('1', 'Tervane Exterior Shield', 'TX-2207', 'Completed', 'Patches appeared on the north wall after rain.', '2024-01-15', 'resolved', 'Batch replaced at the dealer', '0', 'JAN42QX15012024', '4'),
 ('1', 'Lumora Interior Emulsion', 'LM-3110', 'In progress', 'Shade looks lighter than the card.', '2024-02-02', 'pending', NULL, '0', 'FEB17KD02022024', '0'),
 ('2', 'Quillon Gloss Enamel', 'QG-0912', 'Not started', 'Can arrived dented.', '2024-03-09', 'pending', NULL, '0', 'MAR08ZT09032024', '0');

INSERT INTO `chatting` (`chat_id`, `message`, `added_by`, `time`, `translated`) VALUES
 ('JAN42QX15012024', 'Patches appeared on the north wall after rain.', '1', '10:05', NULL),
 ('JAN42QX15012024', 'Sorry for the trouble. Please share the batch number and a photo.', '10', '10:20', NULL),
 ('JAN42QX15012024', 'https://images.example/chat/north-wall.jpg', '1', '10:31', NULL),
 ('JAN42QX15012024', 'call-api', '10', '11:02', NULL),
 ('FEB17KD02022024', 'Shade looks lighter than the card.', '1', '17:40', NULL),
 ('FEB17KD02022024', 'We are checking this with the tinting centre.', '10', '18:15', NULL),
 ('MAR08ZT09032024', 'Can arrived dented.', '2', '09:12', NULL);

INSERT INTO `testimonials` (`title`, `description`, `status`, `deleted`, `featured`, `userid`, `date`, `remark`, `cover_img`, `post_code`, `location`) VALUES
 ('Saffron+villa+exterior', 'Two+coats+of+Tervane+Exterior+Shield+in+Morning+Saffron.', 'accepted', '0', '1', '1', '2024-01-20', NULL, 'https://images.example/posts/villa-1.webp', 'QWERTYUIOP123456789020012024', 'Pune'),
 ('Teal+study+room', 'Monsoon+Teal+accent+wall+with+Lumora+Interior+Emulsion.', 'accepted', '0', '1', '2', '2024-02-11', NULL, 'https://images.example/posts/study-1.webp', 'ASDFGHJKLZ098765432111022024', 'Mysuru'),
 ('Grey+office+corridor', 'Pebble+Grey+across+a+forty+metre+corridor.', 'accepted', '0', '0', '1', '2024-03-01', NULL, 'https://images.example/posts/corridor-1.webp', 'ZXCVBNMASD111122223301032024', 'Pune'),
 ('Terracotta+boundary+wall', 'Waiting+for+the+second+coat.', 'pending', '0', '0', '2', '2024-03-12', NULL, 'https://images.example/posts/boundary-1.webp', 'POIUYTREWQ555566667712032024', 'Mysuru');

INSERT INTO `images` (`img_url`, `common_id`) VALUES
 ('https://images.example/posts/villa-1.webp', 'QWERTYUIOP123456789020012024'),
 ('https://images.example/posts/villa-2.webp', 'QWERTYUIOP123456789020012024'),
 ('https://images.example/posts/study-1.webp', 'ASDFGHJKLZ098765432111022024'),
 ('https://images.example/posts/corridor-1.webp', 'ZXCVBNMASD111122223301032024'),
 ('https://images.example/posts/boundary-1.webp', 'POIUYTREWQ555566667712032024');

INSERT INTO `more_info` (`title`, `description`, `image_link`, `pdf_link`, `deleted`) VALUES
 ('Surface preparation', 'Scrape loose paint, fill cracks and prime before the first coat.', 'https://images.example/info/prep.webp', 'https://files.example/pdf/surface-prep.pdf', '0'),
 ('Coverage chart', 'Litres needed per hundred square feet for each product.', '', 'https://files.example/pdf/coverage.pdf', '0');

INSERT INTO `all_states` (`state`) VALUES ('Gujarat'), ('Karnataka'), ('Maharashtra');

INSERT INTO `all_districts` (`state`, `district`) VALUES
 ('Gujarat', 'Surat'), ('Gujarat', 'Vadodara'),
 ('Karnataka', 'Mysuru'), ('Karnataka', 'Udupi'),
 ('Maharashtra', 'Nashik'), ('Maharashtra', 'Pune');

INSERT INTO `store_locator` (`name`, `owner_name`, `address`, `whatsapp`, `mobile`, `lat_long`, `state`, `district`, `city`) VALUES
 ('Rangmahal Paint House', 'Sunil Patwardhan', 'Shop 3, Karve Road, Pune', '9876500201', '9876500201', '18.5074,73.8077', 'Maharashtra', 'Pune', 'Pune'),
 ('Colour Corner', 'Asha Jadhav', 'Station Road, Baramati', '9876500202', '9876500202', '18.1510,74.5777', 'Maharashtra', 'Pune', 'Baramati'),
 ('Nashik Hardware and Paints', 'Vikas Bhosle', 'College Road, Nashik', '9876500203', '9876500203', '20.0059,73.7629', 'Maharashtra', 'Nashik', 'Nashik'),
 ('Chamundi Colours', 'Kiran Shetty', 'Sayyaji Rao Road, Mysuru', '9876500204', '9876500204', '12.3106,76.6526', 'Karnataka', 'Mysuru', 'Mysuru');

INSERT INTO `products` (`name`, `pack_size`, `mrp`, `tintable`) VALUES
 ('Lumora Interior Emulsion', '1', '320', '1'),
 ('Lumora Interior Emulsion', '4', '1220', '1'),
 ('Lumora Interior Emulsion', '10', '2950', '1'),
 ('Tervane Exterior Shield', '1', '410', '1'),
 ('Tervane Exterior Shield', '4', '1580', '1'),
 ('Tervane Exterior Shield', '20', '7600', '1'),
 ('Quillon Gloss Enamel', '0.5', '210', '1'),
 ('Quillon Gloss Enamel', '1', '395', '1'),
 ('Primora Wall Primer', '4', '780', '0'),
 ('Primora Wall Primer', '10', '1850', '0');

INSERT INTO `colorants` (`colorant`, `hex`, `price`) VALUES
 ('YOX', '#C8A035', '850'),
 ('ROX', '#8E3B2A', '780'),
 ('BLK', '#1E1E1E', '620'),
 ('WHT', '#F4F4F0', '540'),
 ('PBL', '#1C4E8A', '1450'),
 ('PGR', '#1F7A5A', '1380'),
 ('OYL', '#F2B134', '1650');

INSERT INTO `shades` (`color_code`, `color_name`, `collection`, `product_code`, `base`, `hex`, `colorant_1`, `qnt_1`, `colorant_2`, `qnt_2`, `colorant_3`, `qnt_3`, `colorant_4`, `qnt_4`, `colorant_5`, `qnt_5`, `colorant_6`, `qnt_6`) VALUES
 ('T-1021', 'Morning Saffron', 'Classic Series', 'Lumora Interior Emulsion', 'Pastel Base', '#F0B64C', 'OYL', '18', 'YOX', '9.5', 'ROX', '1.2', '', '', '', '', '', ''),
 ('T-1021', 'Morning Saffron', 'Classic Series', 'Tervane Exterior Shield', 'Pastel Base', '#F0B64C', 'OYL', '19', 'YOX', '10', 'ROX', '1.5', '', '', '', '', '', ''),
 ('T-1021', 'Morning Saffron', 'Heritage Series', 'Quillon Gloss Enamel', 'Medium Base', '#F0B64C', 'OYL', '24', 'YOX', '12', 'ROX', '2', 'WHT', '5', '', '', '', ''),
 ('T-2045', 'Monsoon Teal', 'Classic Series', 'Lumora Interior Emulsion', 'Deep Base', '#2D7F7A', 'PGR', '22', 'PBL', '14', 'BLK', '3.5', 'YOX', '4', '', '', '', ''),
 ('T-2045', 'Monsoon Teal', 'Classic Series', 'Quillon Gloss Enamel', 'Deep Base', '#2D7F7A', 'PGR', '25', 'PBL', '16', 'BLK', '4', 'YOX', '4.5', 'WHT', '2', '', ''),
 ('T-3310', 'Terracotta Dusk', 'Heritage Series', 'Tervane Exterior Shield', 'Deep Base', '#B4583C', 'ROX', '30', 'YOX', '12', 'BLK', '2', '', '', '', '', '', ''),
 ('T-4102', 'Pebble Grey', 'Classic Series', 'Lumora Interior Emulsion', 'Pastel Base', '#A7A9A4', 'BLK', '6', 'WHT', '10', 'YOX', '0.8', 'PBL', '0.4', 'ROX', '0.2', 'PGR', '0.3');

INSERT INTO `video_categories` (`id`, `title`, `img_url`) VALUES
 (1, 'Painting tips', 'https://images.example/videos/tips.webp'),
 (2, 'Shade stories', 'https://images.example/videos/shades.webp');

INSERT INTO `videos` (`category_id`, `title`, `description`, `yt_id`) VALUES
 ('1', 'Preparing a damp wall', 'How to treat damp patches before painting.', 'Xk3pR8tLm2Q'),
 ('1', 'Rolling without lap marks', 'Keep a wet edge and work in sections.', 'Vb7nH2sWq9E'),
 ('2', 'Choosing a teal', 'Pairing Monsoon Teal with warm whites.', 'Lp4cY6dJr1T');
